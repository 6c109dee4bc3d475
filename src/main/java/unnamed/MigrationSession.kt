package unnamed

import android.content.Context
import app.plantree.R
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Requests to the Google Drive REST API at [baseUrl], authorised by the signed-in account's access
 * token; each backup is the file plantree-backup-<id>.zip in the app data folder.
 */
class MigrationSession(private val context: Context) {
    /** Drive's address: the "drive" settings' base_url, else the app's drive_base_url. */
    fun baseUrl(): String =
        context.getSharedPreferences("drive", Context.MODE_PRIVATE).getString("base_url", null) ?: context.getString(R.string.drive_base_url)

    suspend fun upload(token: String, request: UploadRequest, file: File) {
        withContext(Dispatchers.IO) { DriveFileTransferCoroutine(this@MigrationSession, token, backupName(request.id), file, null, 1).p(Unit) }
    }

    /** Downloads backup [id] into [file]. */
    suspend fun uploadFromOffset(token: String, id: Long, file: File) {
        withContext(Dispatchers.IO) { DriveFileTransferCoroutine(this@MigrationSession, fileId(token, id), token, file, null, 0).p(Unit) }
    }

    suspend fun delete(token: String, request: UploadRequest) {
        withContext(Dispatchers.IO) {
            val connection = openConnection(baseUrl() + "/drive/v3/files/" + URLEncoder.encode(fileId(token, request.id), "UTF-8"), "DELETE", token)
            try {
                checkResponse(connection)
            } finally {
                connection.disconnect()
            }
        }
    }

    /** The files in the app data folder. */
    suspend fun runRequest(token: String): List<DriveFile> = withContext(Dispatchers.IO) { list(token) }

    @Suppress("UNCHECKED_CAST")
    private fun list(token: String) = MainScreenSetup(this, token, null, 13).invoke(null, null) as List<DriveFile>

    private fun fileId(token: String, id: Long): String =
        list(token).firstOrNull { it.name == backupName(id) }?.id ?: throw FileNotFoundException(backupName(id))

    companion object {
        fun backupName(id: Long) = "plantree-backup-$id.zip"

        @JvmStatic
        @Throws(IOException::class)
        fun openConnection(url: String, method: String, accessToken: String): HttpURLConnection {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = method
            connection.setRequestProperty("Authorization", "Bearer $accessToken")
            return connection
        }

        /** Throws DriveApiException when Drive answers with an error status. */
        @JvmStatic
        @Throws(IOException::class)
        fun checkResponse(connection: HttpURLConnection) {
            val code = connection.responseCode
            if (code !in 200..299) throw DriveApiException(code)
        }

        /** An upload's answer: its status, then the new file's id. */
        @JvmStatic
        @Throws(IOException::class)
        fun checkUploadResponse(connection: HttpURLConnection) {
            JSONObject(readBody(connection)).getString("id")
        }

        /** The response body as text, once its status is checked. */
        @JvmStatic
        @Throws(IOException::class)
        fun readBody(connection: HttpURLConnection): String {
            checkResponse(connection)
            return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        }
    }
}
