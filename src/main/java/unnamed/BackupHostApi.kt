package unnamed

import android.content.Context
import androidx.work.ListenableWorker
import app.plantree.App

/** The backup worker's run: one backup into every location. */
object BackupHostApi {
    /** Retries when a location failed for a reason that may pass (a timeout, a server error, I/O). */
    suspend fun runScheduledBackup(context: Context): ListenableWorker.Result {
        val result = (context.applicationContext as App).backupManager.createBackup()
        return if (result.hasRetryableFailure()) ListenableWorker.Result.retry() else ListenableWorker.Result.success()
    }
}
