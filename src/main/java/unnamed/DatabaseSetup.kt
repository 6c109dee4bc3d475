/*
 * Wraps three untyped captured values and an id as a suspend function; invoke casts the values to
 * the types one of five routines needs and runs it. The routines restore a file into a session,
 * open a driver connection on its dispatch context, wait for application startup under a timeout,
 * forward a call to a handler, or run a storage task against the DAO's database. An id other than
 * 0 to 3 falls through to the storage start. Values captured in the wrong order for their id fail
 * with ClassCastException at the cast.
 */
package unnamed

import java.io.File
import java.util.LinkedHashMap
import kotlin.jvm.functions.Function2
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.withTimeout

/**
 * The constructor does not check the captured values, so each caller must pass them in the order
 * its id's branch casts them.
 */
class DatabaseSetup(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    val id: Int
) : suspend () -> Any? {

    // The id picks the task that runs on the three captured values.
    override suspend fun invoke(): Any? {
        return when (id) {
            0 -> restoreFromFile(
                first as RestoreSession,
                second as File,
                third as BooleanHolder
            )

            1 -> openDatabase(
                first as DatabaseOptions,
                second as OpenCallback,
                third as String
            )

            2 -> awaitStartup(
                first as ApplicationHost,
                second as StartupSpec,
                third as ClassLoader
            )

            3 -> startRaw(
                first as CallHandler,
                second as CallRequest,
                third as Function2<Any?, Any?, Any?>
            )

            else -> startStorage(
                first as StorageProvider,
                second as String,
                third as String
            )
        }
    }

    private suspend fun startStorage(
        provider: StorageProvider,
        primary: String,
        secondary: String
    ) {

        val dao = provider.storage().dao()

        // StorageTask receives secondary before primary, the reverse of this method's parameter
        // order.
        DatabaseRunner.perform(
            dao.database,
            false,
            true,
            StorageTask(secondary, primary, null, 2)
        )
    }

    private suspend fun startRaw(
        handler: CallHandler,
        request: CallRequest,
        block: Function2<Any?, Any?, Any?>
    ): Any? {

        return handler.handle(request, block)
    }

    private suspend fun awaitStartup(
        host: ApplicationHost,
        spec: StartupSpec,
        classLoader: ClassLoader
    ) {

        val key =
            "ktor.application.startupTimeoutMillis"

        // The startup timeout comes from the application config and is stored in milliseconds.
        val configValue =
            (host.environment.config as MapConfig).find(key)

        val delayDuration =
            if (configValue != null) {
                // The entry is looked up by its path, must be present (or !! throws), and must be
                // a numeric String. For example, "5000" gives 5 seconds, and a missing key gives
                // the 10-second default.
                val time = (configValue.values as LinkedHashMap<*, *>)[configValue.path]!!
                (time as String).toLong().milliseconds
            } else 10.seconds

        // If StartupTask runs longer than delayDuration, withTimeout cancels it with
        // TimeoutCancellationException.
        withTimeout(
            delayDuration,
            StartupTask(host, spec, classLoader, null, 12)
        )
    }

    private suspend fun openDatabase(
        options: DatabaseOptions,
        callback: OpenCallback,
        name: String
    ): Any? {

        val state = name

        // Named databases resolve to their absolute path when a context is present.
        val resolvedPath = if (
            !state.equals(
                ":memory:"
            )
        ) {

            options.contextHolder
                .context
                ?.getDatabasePath(state)
                ?.absolutePath ?: state
        } else state

        val config = DriverConnectionConfig(
            resolvedPath,
            !options.readOnly && !options.shared && !resolvedPath.equals(":memory:")
        )

        val holder =
            BooleanHolder()

        // The resolved path is passed twice, and the new holder goes into OpenAction.
        return DispatchUtils.runWith(
            config.dispatchContext,
            OpenAction(config, holder, null, options, callback, resolvedPath, resolvedPath)
        )
    }

    private suspend fun restoreFromFile(
        session: RestoreSession,
        file: File,
        flag: BooleanHolder
    ) {

        // A session with a handle counts one more pending use under the usage lock. check throws
        // IllegalStateException if the usage is no longer active.
        if (session.handle != null) {
            val usage = session.usage
            synchronized(usage.lock) {
                check(usage.active)
                usage.pending += 1L
                usage.refresh()
            }
        }

        session.prepare()

        val transaction =
            FileRestoreTransaction(
                session.source,
                CloseAction(session)
            )

        // If the restore fails, a separate transaction on the same source is rolled back. If that
        // also fails, flag is cleared and the rollback error is attached as suppressed. The
        // original exception is rethrown either way.
        try {
            transaction.restore(file)
        } catch (e: Exception) {
            try {
                FileRestoreTransaction(
                    session.source,
                    Scheduler(13)
                ).rollback()
            } catch (cause: Exception) {
                flag.flag = false
                e.addSuppressed(cause)
            }
            throw e
        }
    }
}
