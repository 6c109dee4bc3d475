package unnamed

import android.content.Context
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.coroutines.cancellation.CancellationException

/**
 * Packs the databases into a backup archive, stores an archive in every backup location and
 * fetches one back by its id.
 */
class Archiver(private val context: Context, private val locations: List<TransferStorage>) {

    /** Zips [files] and the manifest into a new archive in the cache; its id is the time it was made. */
    fun pack(files: List<File>): Pair<Long, File> {
        val id = System.currentTimeMillis()
        val zip = File.createTempFile("backup-", ".zip", context.cacheDir)
        try {
            ZipOutputStream(zip.outputStream()).use { out ->
                for (file in files) {
                    out.putNextEntry(ZipEntry(file.name))
                    file.inputStream().use { it.copyTo(out) }
                    out.closeEntry()
                }
                out.putNextEntry(ZipEntry("manifest.json"))
                out.write("{\"dataFormatVersion\":2}".toByteArray())
                out.closeEntry()
            }
        } catch (e: Throwable) {
            zip.delete()
            throw e
        }
        return id to zip
    }

    suspend fun archive(id: Long, zip: File): BackupStoreResult {
        val stored = LinkedHashSet<StorageType>()
        val skipped = LinkedHashSet<StorageType>()
        val failures = LinkedHashMap<StorageType, Throwable>()
        for (location in locations) {
            try {
                // A location not set up (no folder picked, no Drive access) is skipped.
                if (location.checkAuthorization() != AuthOk) {
                    skipped.add(location.type)
                    continue
                }
                location.uploadFile(UploadRequest(id), zip)
                stored.add(location.type)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                failures[location.type] = e
            }
        }
        return BackupStoreResult(stored, skipped, failures)
    }

    /** Copies backup [id] into [target] from the first location that yields it. */
    suspend fun extract(id: Long, target: File) {
        var failure: Exception? = null
        for (location in locations) {
            try {
                location.uploadFromOffset(id, target)
                return
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                failure = e
            }
        }
        throw failure ?: IllegalStateException("No backup location holds backup $id")
    }
}
