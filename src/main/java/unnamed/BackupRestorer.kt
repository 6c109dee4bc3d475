package unnamed

import android.app.Application
import androidx.room.Room
import app.plantree.filters.FiltersInfoDatabase
import app.plantree.hierarchy.HierarchyDatabase
import app.plantree.history.JournalDatabase
import app.plantree.node.NodeDatabase
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.ZipInputStream
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class BackupRestorer(val application: Application) {
    val backupManager: AppStartup = AppStartup(application)
    val settings: StorageManager? =
        (application as AppProvider).getStorageManager()
    val backupStore: Mutex = settings?.stateFlowHolder ?: Mutex()
    val restoreRunning = AtomicBoolean(false)
    val restoreStatus = MutableStateFlow(false)
    val restoreState: StateFlow<Boolean> = restoreStatus.asStateFlow()
    val databaseDir: File = checkNotNull(application.getDatabasePath("nodes.db").parentFile)
    val databaseLock: DirectoryLock = DirectoryLock.forDirectory(databaseDir)
    val restoreMutex =
        Mutex()
    val taskLimiter: Semaphore = Semaphore(7)

    fun resetRestoreState() {
        restoreRunning.set(false)
        restoreStatus.value = false
    }

    /**
     * Restores the databases from [zipFile]. Only one restore may run at a time.
     */
    suspend fun restoreBackup(zipFile: File) {
        // Only the caller that flips the flag from false to true proceeds; a second caller throws
        // here, before the try, so the finally never resets the state owned by the running
        // restore.
        if (!restoreRunning.compareAndSet(false, true)) {
            error("Restore is already running")
        }
        restoreStatus.value = true

        var workFile: File? = null
        // Set once the background job owns the cleanup of the work file and the restore state
        var handedOff = false
        try {
            backupManager.awaitStartup()

            withContext(Dispatchers.IO) {
                workFile = zipFile.copyTo(
                    File.createTempFile("restore", ".zip", application.cacheDir),
                    overwrite = true
                )
            }
            // If cancellation arrived during the copy, this throws and the finally deletes the
            // copy and clears the running state.
            coroutineContext.ensureActive()
            val latestFile = checkNotNull(workFile)
            if (settings != null) {
                // The job runs in the storage worker's scope, so cancelling this caller's join
                // does not cancel the restore; the job then deletes the work file and resets the
                // state itself.
                val job = settings.worker.scope().async {
                    try {
                        FileCleanupCoroutine(this@BackupRestorer, latestFile)
                    } finally {
                        latestFile.deleteRecursively()
                        resetRestoreState()
                    }
                }
                // Set only after launch succeeds, so the outer finally does not delete a file the
                // job is still reading.
                handedOff = true
                // await, not join: a refused or failed restore reaches the caller.
                job.await()
            } else {
                // Without a storage manager, the local mutex serialises restores instead of the
                // worker scope.
                backupStore.withLock {
                    withContext(Dispatchers.IO) {
                        restoreBackupChecked(latestFile)
                    }
                }
            }
        } finally {
            if (!handedOff) {
                workFile?.deleteRecursively()
                resetRestoreState()
            }
        }
    }

    /**
     * Makes sure every database file exists by running a read on each database,
     * closes the databases and returns their files.
     */
    suspend fun collectDatabaseFiles(): List<File> {
        val nodeDb = NodeDatabase.get(application)
        val hierarchyDb = HierarchyDatabase.get(application)
        // Checked again under the lock so that two callers never build two instances.
        val filtersDb = FiltersInfoDatabase.instance ?: synchronized(FiltersInfoDatabase.lock) {
            FiltersInfoDatabase.instance
                ?: Room.databaseBuilder(application, FiltersInfoDatabase::class.java, "filters.db")
                    .openHelperFactory(FiltersOpenHelperFactory())
                    .build()
                    .also { FiltersInfoDatabase.instance = it }
        }
        val journalDb = JournalDatabase.get(application)

        // Each read forces its database file to exist; closing in finally releases the files even
        // when a read fails.
        try {
            nodeDb.nodeDao().getCount()
            hierarchyDb.hierarchyDao().getHierarchyItems("today")
            filtersDb.filtersDao().getFilters()
            journalDb.journalDao().loadAll()
        } finally {
            nodeDb.close()
            hierarchyDb.close()
            filtersDb.close()
            journalDb.close()
        }

        val targets = listOf(
            nodeDb.fileName,
            hierarchyDb.fileName,
            filtersDb.fileName,
            journalDb.fileName
        ).map(application::getDatabasePath)

        for (file in targets) {
            check(file.isFile) { "Database was not created: ${file.name}" }
        }
        return targets
    }

    /**
     * Restores [backup] once BackupArchives has validated it (its entries, manifest and each
     * database's schema); an invalid archive is refused before anything changes. After the files
     * are replaced, their stale sidecars go, the storage opens them again and the components start.
     * FileCleanupCoroutine runs it under the restore mutex and deletes [backup] after it.
     */
    suspend fun restoreBackupChecked(backup: File) {
        val validated = withContext(Dispatchers.IO) {
            BackupArchives.extractValidatedBackup(backup, application.cacheDir)
        }
        validated?.deleteRecursively()
        restoreDatabases(backup)
        for (name in DatabaseFiles.fileNames) {
            for (suffix in DatabaseFiles.sidecarSuffixes) {
                File(databaseDir, name + suffix).delete()
            }
        }
        settings?.resume()
        // The storage opens the restored files before the backups start again: a backup closes
        // the databases that it reads.
        try {
            settings?.awaitSession()
        } finally {
            backupManager.awaitStartup().start()
        }
    }

    /** Closes the open databases, so that no connection keeps pages of the files a restore replaces. */
    fun closeDatabases() {
        NodeDatabase.instance?.close()
        HierarchyDatabase.instance?.close()
        FiltersInfoDatabase.instance?.close()
        JournalDatabase.instance?.close()
    }

    /**
     * Replaces the database files with the contents of [backup] while the database lock is held.
     */
    suspend fun restoreDatabases(backup: File) {
        val storage = settings
        val components = backupManager.awaitStartup()
        // Stays true until the first database file is overwritten
        var untouched = true
        try {
            components.stop()
            var paused = false
            try {
                if (storage != null) {
                    storage.pause(storage.pauseReason())
                    paused = true
                }
                databaseLock.runLocked {
                    closeDatabases()
                    val root = databaseDir.canonicalFile
                    ZipInputStream(backup.inputStream()).use { zip ->
                        var entry = zip.nextEntry
                        while (entry != null) {
                            // Only the databases are restored; the manifest stays in the archive.
                            if (entry.name !in DatabaseFiles.fileNames) {
                                entry = zip.nextEntry
                                continue
                            }
                            // Canonical paths resolve names such as "../x"; the separator suffix
                            // also rejects an entry that resolves to the directory itself.
                            val target = File(root, entry.name).canonicalFile
                            // Entries must stay inside the database directory
                            check(target.path.startsWith(root.path + File.separator)) { "Invalid backup entry" }
                            // Cleared before the write, so a write that fails midway still counts
                            // as touched.
                            untouched = false
                            if (entry.isDirectory) {
                                target.mkdirs()
                            } else {
                                target.parentFile?.mkdirs()
                                target.outputStream().use { zip.copyTo(it) }
                            }
                            entry = zip.nextEntry
                        }
                    }
                }
            } finally {
                // If pausing never happened, the components are started again; a paused storage is
                // resumed only when no file was changed, otherwise it stays paused.
                if (!paused) {
                    components.start()
                    if (storage != null && storage.account != null) {
                        storage.state.value = StorageState.Idle
                    }
                } else if (untouched && storage != null) {
                    storage.resume()
                }
            }
        } catch (e: Exception) {
            // A failure is published only once files were changed; the exception is always
            // rethrown.
            if (!untouched && storage != null) {
                storage.state.value = StorageFailure(e)
            }
            throw e
        }
    }

}
