/*
 * Manages one storage session at a time, kept in a locked directory beside the "nodes.db" database
 * path. scheduleInit launches initialize on the settings scope. initialize opens the engine,
 * publishes the session and sets state to Ready; on failure it tears down the session scope and
 * publishes StorageFailure. awaitSession suspends for either outcome, while currentSession
 * requires Ready at once. closeSession shuts down backups, listeners, the engine worker and the
 * scope before dropping the session; pause and resume map onto closing and scheduleInit.
 */
package unnamed

import android.app.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

class StorageManager(
    private val application: Application,
    private val settings: AppSettings
) {
    val stateFlowHolder = Mutex()

    val state = MutableStateFlow<StorageState>(StorageState.Idle)
    private val storageState = state.asStateFlow()

    /**
     * checkNotNull makes construction fail if the database path has no parent directory.
     */
    private val directory = checkNotNull(application.getDatabasePath("nodes.db").parentFile)
    private val directoryLock = DirectoryLock.forDirectory(directory)

    val listeners = LinkedHashSet<ActivityCallbacks>()
    /**
     * Volatile so a session written on the settings scope is seen by threads reading account or
     * currentSession.
     */
    @Volatile private var session: StorageComponent? = null

    private var sessionJob: Job? = null
    val progress = MutableStateFlow(0)

    var backupScheduler: BackupScheduler? = null

    /** The sync state the settings screen acknowledges. */
    val syncController: SyncController by lazy { SyncController(this) }

    /** The app-wide settings whose scope runs the storage's work, such as a restore. */
    val worker: AppSettings get() = settings
    val account: StorageComponent? get() = session

    init {
        application.registerActivityLifecycleCallbacks(ActivityCallbacks(this))
    }

    // Suspends until initialization has either finished or failed.
    suspend fun awaitSession(): StorageComponent {
        // Idle and Closing are skipped, so a caller waiting during a close resumes only after the
        // next initialize settles.
        val result = storageState.first { it == StorageState.Ready || it is StorageFailure }
        if (result is StorageFailure) {
            throw IllegalStateException("Storage recovery failed", result.cause)
        }
        return checkNotNull(session)
    }

    suspend fun initialize() {
        val scope = StorageScope(settings.scope().coroutineContext[Job])
        val newSession = StorageComponent(application, settings, StorageConfig(directoryLock.lock), scope)
        try {
            newSession.engine.get().opener.open()
            // The session is set before Ready is published, so the checkNotNull calls in
            // awaitSession and currentSession succeed once Ready is seen.
            session = newSession
            newSession.observer.get()
            state.value = StorageState.Ready
            val scheduler = backupScheduler
            if (scheduler != null && scheduler.enabled) {
                scheduler.settings.scope().launch { scheduler.run() }
            }
        } catch (e: Throwable) {
            session = null
            // NonCancellable lets the scope be fully joined even when the initializing coroutine
            // was itself cancelled.
            withContext(NonCancellable) { scope.job.cancelAndJoin() }
            state.value = StorageFailure(e)
            throw e
        }
    }

    fun currentSession(): StorageComponent {
        check(storageState.value == StorageState.Ready) { "Storage session is not ready" }
        return checkNotNull(session)
    }

    fun scheduleInit() {
        // Returns early while an attempt is running or a session exists, so repeated calls start
        // no second initialize.
        if (sessionJob?.isActive == true || session != null) return
        // A new attempt is awaited afresh, not answered by the last one's failure.
        state.value = StorageState.Idle
        sessionJob = settings.scope().launch { initialize() }
    }

    suspend fun closeSession(session: StorageComponent) {
        // Identity check: closing any session other than the current one throws
        // IllegalStateException.
        check(session === this.session)

        state.value = StorageState.Closing

        backupScheduler?.cancel()
        // listeners is a plain LinkedHashSet, so it is cleared on the main dispatcher.
        withContext(Dispatchers.Main.immediate) { listeners.clear() }

        val worker = session.engine.get().worker
        worker.closeState = 1
        worker.workerJob.cancel(null)
        worker.release()
        // Joining last makes the close wait until the cancelled worker job has finished.
        worker.workerJob.join()

        session.scope.job.cancelAndJoin()

        // State stays Closing afterwards; only scheduleInit moves it back to Idle.
        this.session = null
    }

    /** The session a pause closes: the open one. */
    fun pauseReason(): StorageComponent = currentSession()

    suspend fun pause(session: StorageComponent) = closeSession(session)

    fun resume() = scheduleInit()

}
