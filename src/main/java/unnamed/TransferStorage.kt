package unnamed

import java.io.File

/** One place that keeps backups: stores an archive under its backup id and copies one back. */
interface TransferStorage {
    val type: StorageType

    suspend fun uploadFile(request: UploadRequest, file: File)

    /** Copies the backup whose id is [offset] into [file]. */
    suspend fun uploadFromOffset(offset: Long, file: File)

    suspend fun removeFile(request: UploadRequest)

    /** The files this location holds. */
    suspend fun runRequest(): Any?

    /** AuthOk when this location can be used now. */
    suspend fun checkAuthorization(): AuthResult
}
