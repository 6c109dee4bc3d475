package app.plantree.backup

import android.content.Context
import androidx.work.ListenableWorker
import unnamed.AppProvider

/** The scheduled backup: the app's BackupManager stores one; a failure worth retrying asks for a retry. */
internal object BackupHostApi {
    suspend fun runScheduledBackup(context: Context): ListenableWorker.Result {
        val result = (context.applicationContext as AppProvider).getBackupManager().createBackup()
        return if (result.hasRetryableFailure()) ListenableWorker.Result.retry() else ListenableWorker.Result.success()
    }
}
