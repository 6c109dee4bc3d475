package app.plantree.backup

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.BackupHostApi

internal class BackupWorker(
    val appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {
    /**
     * runScheduledBackup runs on Dispatchers.Default, and its value becomes this worker's Result
     * unchanged.
     */
    override suspend fun doWork(): Result {
        return withContext(Dispatchers.Default) {
            BackupHostApi.runScheduledBackup(appContext)
        }
    }

    private companion object {
        /**
         * Puts the reason under the key "reason" as work output data and also prints it to stdout.
         */
        fun failWithLog(reason: String): Data {
            val log = workDataOf("reason" to reason)
            println("[plantree-backup] $reason")
            return log
        }
    }
}
