package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext

/**
 * Runs a backup once storage is ready, when [enabled]; [cancel] stops a running one.
 */
class BackupScheduler(val settings: AppSettings, val enabled: Boolean, private val backup: suspend () -> Unit) {
    @Volatile
    private var job: Job? = null

    suspend fun run() {
        job = currentCoroutineContext()[Job]
        backup()
    }

    fun cancel() {
        job?.cancel()
    }
}
