/*
 * Creates and restores backups, exposing restore progress as a read-only state flow. Backups run
 * one at a time under a mutex: files collected from the remote are packed on the IO dispatcher,
 * archived, and the packed file is deleted even if archiving fails. A restore extracts the chosen
 * backup to a cache temp file and hands it to the remote.
 */
package unnamed

import android.app.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

class BackupManager(
    private val remote: BackupRestorer,
    private val archiver: Archiver,
    private val application: Application
) {
    private val mutex = Mutex()
    private val restoring = AtomicBoolean(false)

    private val stateFlow = MutableStateFlow(RestoreState(false, null))

    val readOnlyState = stateFlow.asStateFlow()

    suspend fun createBackup(): BackupStoreResult {
        mutex.withLock {
            val backupResult = withContext(Dispatchers.IO) {
                archiver.pack(remote.collectDatabaseFiles())
            }

            return try {
                archiver.archive(backupResult.first, backupResult.second)
            } finally {
                backupResult.second.delete()
            }
        }
    }

    suspend fun restoreBackup(backupId: Long) {
        // A second concurrent restore fails at once with IllegalStateException. The flag is
        // cleared in the finally block, so a failed restore does not block later ones.
        if (restoring.compareAndSet(false, true).not()) {
            error("Restore is already running")
        }

        stateFlow.value = RestoreState(true, null)

        var error: Exception? = null
        var tempFile: File? = null

        try {
            tempFile = File.createTempFile("restore-", ".zip", application.cacheDir)
            archiver.extract(backupId, tempFile)
            remote.restoreBackup(tempFile)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            error = e
            throw e
        } finally {
            tempFile?.delete()
            restoring.set(false)

            stateFlow.value = RestoreState(false, error)
        }
    }
}
