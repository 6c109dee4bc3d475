/*
 * Stores, fetches and removes backup zips in a folder the user picked on the device, each named
 * plantree-backup-<id>.zip, through the storage access framework. The three file operations first
 * ask source for the folder and throw BackupException(MISSING_FOLDER) when it is absent. They then
 * do their document work on the IO dispatcher. runRequest lists the folder's document names, and
 * checkAuthorization reports AuthOk only while the folder can be found.
 */
package unnamed

import android.provider.DocumentsContract
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The device backup folder as a backup location: each backup is a document
 * plantree-backup-<id>.zip in the picked folder.
 */
class DeviceBackupStorage(private val source: BackupSource) : TransferStorage {
    override val type: StorageType
        get() = StorageType.DEVICE

    /** Stores [file] as backup [request]'s id, unless the folder holds it already; a partial document is removed. */
    override suspend fun uploadFile(request: UploadRequest, file: File) {
        val folder = source.findDocument() ?: throw BackupException(BackupError.MISSING_FOLDER)
        val name = "plantree-backup-${request.id}.zip"
        withContext(Dispatchers.IO) {
            // A document with the same name ends the upload with nothing written, so uploading the
            // same id twice keeps the first copy.
            if (folder.list().any { it.name == name }) return@withContext
            val resolver = folder.context.contentResolver
            // A thrown exception and a null uri from createDocument both end in the same "Cannot
            // create local backup" error.
            val uri = try {
                DocumentsContract.createDocument(resolver, folder.uri, "application/zip", name)
            } catch (e: Exception) {
                null
            } ?: error("Cannot create local backup")
            try {
                val stream = resolver.openOutputStream(uri) ?: throw IllegalStateException("Cannot open local backup output stream")
                stream.use { out -> file.inputStream().use { it.copyTo(out) } }
            } catch (e: Throwable) {
                // If opening or copying fails, the half-written document is deleted, any failure
                // of that delete is ignored, and the first error is rethrown.
                try {
                    DocumentsContract.deleteDocument(resolver, uri)
                } catch (ignored: Exception) {
                }
                throw e
            }
        }
    }

    /** Copies the backup whose id is [offset] from the folder into [file]. */
    override suspend fun uploadFromOffset(offset: Long, file: File) {
        val folder = source.findDocument() ?: throw BackupException(BackupError.MISSING_FOLDER)
        val name = "plantree-backup-$offset.zip"
        withContext(Dispatchers.IO) {
            // The offset is used as the backup id: offset 42 looks for plantree-backup-42.zip, and
            // a missing document throws FileNotFoundException with that name.
            val document = folder.list().find { it.name == name } ?: throw FileNotFoundException(name)
            val input = folder.context.contentResolver.openInputStream(document.uri) ?: throw FileNotFoundException(name)
            input.use { from -> file.outputStream().use { from.copyTo(it) } }
        }
    }

    override suspend fun removeFile(request: UploadRequest) {
        val folder = source.findDocument() ?: throw BackupException(BackupError.MISSING_FOLDER)
        withContext(Dispatchers.IO) {
            // Removing a backup that is not in the folder does nothing.
            val document = folder.list().find { it.name == "plantree-backup-${request.id}.zip" } ?: return@withContext
            DocumentsContract.deleteDocument(folder.context.contentResolver, document.uri)
        }
    }

    /**
     * Null when the folder cannot be found, otherwise the names of all its documents.
     */
    override suspend fun runRequest(): Any? = withContext(Dispatchers.IO) { source.findDocument()?.list()?.map { it.name } }

    override suspend fun checkAuthorization(): AuthResult = if (source.findDocument() != null) AuthOk else AuthMissing
}
