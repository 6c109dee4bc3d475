// Compile stand-ins for the library types that DatabaseSetup (a merged class of suspend lambdas
// that nothing creates) names under shrunk names: id 0 a file restore with a rollback on a session
// (RestoreSession, SessionUsage, FileRestoreTransaction, Scheduler), id 1 an SQLite driver's open
// (DatabaseOptions, DatabaseContext, OpenCallback, DriverConnectionConfig, DispatchUtils,
// OpenAction), id 2 ktor's startup timeout (ApplicationHost is ktor's EmbeddedServer; StartupSpec,
// MapConfig, MapConfigValue, StartupTask), id 3 a call handler (CallHandler, CallRequest) and id 4
// a Room storage task (StorageProvider, StorageOwner, StorageDao, StorageTask). Calling them throws.
package unnamed

import android.content.Context
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.functions.Function2

private fun standIn(): Nothing = throw UnsupportedOperationException("library stand-in")

/** The session a file restore runs on: its handle, usage count, preparation and source */
interface RestoreSession {
    val handle: Any?
    val usage: SessionUsage
    val source: Any?

    fun prepare()
}

/** A session's usage count, raised under [lock] while [active] */
interface SessionUsage {
    val lock: Any
    val active: Boolean
    var pending: Long

    fun refresh()
}

/** Restores a file into a session's source, or rolls the source back */
class FileRestoreTransaction(source: Any?, action: Any?) {
    fun restore(file: File): Unit = standIn()

    fun rollback(): Unit = standIn()
}

/** A merged lambda class picked by kind */
class Scheduler(kind: Int)

/** An SQLite driver's options: its context, read-only and shared flags */
class DatabaseOptions(
    @JvmField val contextHolder: DatabaseContext,
    @JvmField val readOnly: Boolean,
    @JvmField val shared: Boolean,
)

class DatabaseContext(@JvmField val context: Context?)

interface OpenCallback

/** A driver connection's configuration: its path and whether it writes */
class DriverConnectionConfig(path: String, writer: Boolean) {
    val dispatchContext: Any? get() = standIn()
}

object DispatchUtils {
    suspend fun runWith(context: Any?, block: Any?): Any? = standIn()
}

class OpenAction(
    config: DriverConnectionConfig,
    holder: BooleanHolder,
    c: Any?,
    options: DatabaseOptions,
    callback: OpenCallback,
    path: String,
    name: String,
)

/** ktor's embedded server, whose environment holds the application config */
typealias ApplicationHost = io.ktor.server.engine.EmbeddedServer<*, *>

class StartupSpec

/** ktor's MapApplicationConfig: find is propertyOrNull */
interface MapConfig {
    fun find(path: String): MapConfigValue?
}

/** ktor's MapApplicationConfigValue: the config map and the value's path in it */
class MapConfigValue(@JvmField val values: Map<String, String>, @JvmField val path: String)

/** The startup body that runs under the startup timeout */
class StartupTask(host: ApplicationHost, spec: StartupSpec, classLoader: ClassLoader, c: Any?, kind: Int) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = standIn()
}

interface CallRequest

interface CallHandler {
    suspend fun handle(request: CallRequest, block: Function2<Any?, Any?, Any?>): Any?
}

interface StorageProvider {
    fun storage(): StorageOwner
}

interface StorageOwner {
    fun dao(): StorageDao
}

interface StorageDao {
    val database: RoomDatabase
}

/** A DAO body run on a connection */
class StorageTask(first: String, second: String, c: Any?, kind: Int) : suspend (SQLiteConnection) -> Any? {
    override suspend fun invoke(connection: SQLiteConnection): Any? = standIn()
}
