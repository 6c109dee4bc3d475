/*
 * Builds SettingsState values for the settings screen and publishes them through state. refresh is
 * the one place a SettingsContent is made: it waits for storage, lists device and Drive backups,
 * merges them by backup id and attaches failures. createBackup, restore and remove each do their
 * work, record errors in failures, then call refresh, so their errors appear with the next content
 * and are then cleared.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.plantree.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * The settings screen's state: the device backup folder, the account and Drive access, and the
 * backups of every location, newest first. Restores run in [host]'s scope, which outlives the
 * screen; [loadJob] is the restore running now.
 */
class SettingsViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val scope: CoroutineScope = viewModelScope

    @JvmField
    val host: AppSettings = (application as App).appComponent.settingsProvider.get()

    @JvmField
    var loadJob: Job? = null

    /**
     * Starts as LoadingState, so the screen shows loading until the first refresh launched in init
     * ends.
     */
    private val mutableState = MutableStateFlow<SettingsState>(LoadingState)

    @JvmField
    val state: StateFlow<SettingsState> = mutableState.asStateFlow()

    private val drive = (application as App).appComponent.driveStorageProvider.get()

    private val preferences = application.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /** The failures of the last backup, by location, shown once with the next content. */
    private var failures = LinkedHashMap<BackupLocation, Throwable>()

    init {
        scope.launch { refresh() }
    }

    /**
     * If storage cannot open, the state becomes RecoveryFailedState and nothing is listed. Device
     * and Drive listing errors do not stop the refresh: each is kept by location and the content
     * is still published.
     */
    suspend fun refresh() {
        val app = getApplication<App>()
        try {
            app.storageManager.awaitSession()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            mutableState.value = RecoveryFailedState
            return
        }
        val locations = LinkedHashMap<Long, LinkedHashSet<BackupLocation>>()
        val uris = HashMap<Long, String>()
        // Failures are copied and the field reset before listing, so a recorded failure goes out
        // with one published content only.
        val shownFailures = LinkedHashMap<BackupLocation, Throwable>(failures)
        failures = LinkedHashMap()
        val folder = backupFolder()
        if (folder != null) {
            try {
                withContext(Dispatchers.IO) {
                    for ((id, uri) in deviceBackups(folder)) {
                        locations.getOrPut(id) { LinkedHashSet() }.add(BackupLocation.DEVICE)
                        uris[id] = uri
                    }
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                // putIfAbsent keeps a failure from the last backup over this listing error for the
                // same location.
                shownFailures.putIfAbsent(BackupLocation.DEVICE, error)
            }
        }
        // The account as stored, once the vault has read it.
        app.plantreeAuthManager.dependencies.awaitReady()
        // Drive's backups, once Drive access is granted.
        if (drive.checkAuthorization() == AuthOk) {
            try {
                @Suppress("UNCHECKED_CAST")
                for (file in drive.runRequest() as List<DriveFile>) {
                    // Only names matching the backup pattern count: plantree-backup-42.zip gives
                    // id 42, while other files, or digits too large for a Long, are skipped.
                    val id = BACKUP_NAME.matchEntire(file.name)?.groupValues?.get(1)?.toLongOrNull() ?: continue
                    locations.getOrPut(id) { LinkedHashSet() }.add(BackupLocation.GOOGLE_DRIVE)
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                shownFailures.putIfAbsent(BackupLocation.GOOGLE_DRIVE, error)
            }
        }
        val vault = app.plantreeAuthManager.value
        val authorization = if (vault is AuthSuccess) SignedIn(vault.user, vault.status) else SignedOut
        // Each backup id becomes one entry with the set of places holding it, sorted by id
        // descending: ids 5 and 12 list as 12 then 5. A Drive-only backup has no device Uri, so
        // its last argument is null.
        val backups = locations.entries
            .sortedByDescending { it.key }
            .map { BackupEntry(it.key, it.key, it.value, uris[it.key]) }
        mutableState.value = SettingsContent(folder != null, authorization, DriveAvailable, backups, shownFailures)
    }

    fun pickFolder() {
        mutableState.value = PickFolderState
    }

    /**
     * Only stores the folder; it does not refresh, and backupFolder still ignores it until a
     * persisted write grant for that Uri exists.
     */
    fun setBackupFolder(tree: Uri) {
        preferences.edit().putString("folderUri", tree.toString()).apply()
    }

    fun retryStorage() {
        getApplication<App>().storageManager.scheduleInit()
        scope.launch { refresh() }
    }

    suspend fun createBackup() {
        mutableState.value = LoadingState
        try {
            val result = getApplication<App>().backupManager.createBackup()
            @Suppress("UNCHECKED_CAST")
            failures.putAll(result.failures as Map<BackupLocation, Throwable>)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // Any exception from the backup call is filed under DEVICE, whichever location failed.
            failures[BackupLocation.DEVICE] = error
        }
        refresh()
    }

    suspend fun restore(backupId: Long) {
        mutableState.value = LoadingState
        try {
            getApplication<App>().backupManager.restoreBackup(backupId)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            failures[BackupLocation.DEVICE] = error
        }
        refresh()
    }

    /**
     * Removes the backup from Drive when access is granted, then deletes the device document
     * listed for that id even if the Drive removal failed; each failure is filed by location and
     * shown by the closing refresh.
     */
    suspend fun remove(backupId: Long) {
        if (drive.checkAuthorization() == AuthOk) {
            try {
                drive.removeFile(UploadRequest(backupId))
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                failures[BackupLocation.GOOGLE_DRIVE] = error
            }
        }
        val folder = backupFolder()
        if (folder != null) {
            withContext(Dispatchers.IO) {
                val resolver = getApplication<App>().contentResolver
                for ((id, uri) in deviceBackups(folder)) {
                    if (id == backupId) {
                        try {
                            DocumentsContract.deleteDocument(resolver, Uri.parse(uri))
                        } catch (error: Exception) {
                            failures[BackupLocation.DEVICE] = error
                        }
                    }
                }
            }
        }
        refresh()
    }

    /** The picked device backup folder while the app still holds its grant. */
    private fun backupFolder(): Uri? {
        val tree = Uri.parse(preferences.getString("folderUri", null) ?: return null)
        // The folder counts only while the app holds a persisted write permission on exactly that
        // tree Uri.
        val granted = getApplication<App>().contentResolver.persistedUriPermissions
            .any { it.uri == tree && it.isWritePermission }
        return if (granted) tree else null
    }

    /** The backups in the device folder, by backup id: their document Uris. */
    private fun deviceBackups(tree: Uri): Map<Long, String> {
        val children = DocumentsContract.buildChildDocumentsUriUsingTree(tree, DocumentsContract.getTreeDocumentId(tree))
        val columns = arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME)
        val backups = LinkedHashMap<Long, String>()
        getApplication<App>().contentResolver.query(children, columns, null as Bundle?, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                // Column 1 is the display name and column 0 the document id, as in columns; rows
                // with no name or a non-matching name are skipped, and a repeated id keeps the
                // last row.
                val id = BACKUP_NAME.matchEntire(cursor.getString(1) ?: continue)?.groupValues?.get(1)?.toLongOrNull() ?: continue
                backups[id] = DocumentsContract.buildDocumentUriUsingTree(tree, cursor.getString(0)).toString()
            }
        }
        return backups
    }

    private companion object {
        val BACKUP_NAME = Regex("plantree-backup-(\\d+)\\.zip")
    }
}
