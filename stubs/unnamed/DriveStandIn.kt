package unnamed

import android.content.Context
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.response.respondBytes
import io.ktor.server.response.respondText
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.routing
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stand-in for Google Drive's REST API (v3), which is not here: a small server on 127.0.0.1 at a
 * free port keeping the files of the app data folder in memory. It serves the calls the app makes:
 * the folder's listing (spaces=appDataFolder, paged by pageSize and pageToken), a multipart upload
 * into it answering the new file's id, a file's download (alt=media) and its removal. A request
 * whose bearer token the authorization service's stand-in did not issue, or that went stale, is
 * answered 401. [start] runs it and points the app's Drive setting at it.
 */
class DriveStandIn private constructor() {
    class DriveFileData(val id: String, val name: String, val bytes: ByteArray)

    private val files = LinkedHashMap<String, DriveFileData>()
    lateinit var baseUrl: String
        private set
    private lateinit var server: EmbeddedServer<*, *>

    /** The files the app data folder holds, in upload order. */
    fun files(): List<DriveFileData> = synchronized(this) { files.values.toList() }

    /** Puts a file into the app data folder, as another device of the account would. */
    fun put(name: String, bytes: ByteArray) = synchronized(this) {
        val id = UUID.randomUUID().toString()
        files[id] = DriveFileData(id, name, bytes)
    }

    private fun run() {
        server = embeddedServer(CIO, port = 0, host = "127.0.0.1") {
            routing {
                get("/drive/v3/files") {
                    if (!call.authorized()) return@get
                    val query = call.request.queryParameters
                    if (query["spaces"] != "appDataFolder") return@get call.error(HttpStatusCode.BadRequest, "Only the appDataFolder space is served")
                    val size = query["pageSize"]?.toIntOrNull() ?: 100
                    val from = query["pageToken"]?.toIntOrNull() ?: 0
                    val all = files()
                    val page = JSONArray()
                    all.drop(from).take(size).forEach { page.put(JSONObject().put("id", it.id).put("name", it.name)) }
                    val answer = JSONObject().put("files", page)
                    if (from + size < all.size) answer.put("nextPageToken", (from + size).toString())
                    call.respondText(answer.toString(), ContentType.Application.Json)
                }
                get("/drive/v3/files/{id}") {
                    if (!call.authorized()) return@get
                    if (call.request.queryParameters["alt"] != "media") return@get call.error(HttpStatusCode.BadRequest, "Only alt=media is served")
                    val file = synchronized(this@DriveStandIn) { files[call.parameters["id"]] } ?: return@get call.error(HttpStatusCode.NotFound, "File not found")
                    call.respondBytes(file.bytes, ContentType.Application.OctetStream)
                }
                delete("/drive/v3/files/{id}") {
                    if (!call.authorized()) return@delete
                    val removed = synchronized(this@DriveStandIn) { files.remove(call.parameters["id"]) }
                    if (removed == null) call.error(HttpStatusCode.NotFound, "File not found") else call.respond(HttpStatusCode.NoContent)
                }
                post("/upload/drive/v3/files") {
                    if (!call.authorized()) return@post
                    if (call.request.queryParameters["uploadType"] != "multipart") return@post call.error(HttpStatusCode.BadRequest, "Only multipart uploads are served")
                    val boundary = call.request.headers["Content-Type"]?.substringAfter("boundary=", "")?.trim('"')
                    val parts = boundary?.takeIf { it.isNotEmpty() }?.let { parts(call.receive<ByteArray>(), it) }
                    val metadata = parts?.getOrNull(0)?.let { runCatching { JSONObject(String(it, Charsets.UTF_8)) }.getOrNull() }
                    val name = metadata?.optString("name")
                    if (parts?.size != 2 || name.isNullOrEmpty() || metadata.optJSONArray("parents")?.optString(0) != "appDataFolder") {
                        return@post call.error(HttpStatusCode.BadRequest, "Malformed multipart upload")
                    }
                    val id = UUID.randomUUID().toString()
                    synchronized(this@DriveStandIn) { files[id] = DriveFileData(id, name, parts[1]) }
                    call.respondText(JSONObject().put("id", id).toString(), ContentType.Application.Json)
                }
            }
        }.start(wait = false)
        val port = runBlocking { server.engine.resolvedConnectors().first().port }
        baseUrl = "http://127.0.0.1:$port"
    }

    fun stop() = server.stop(0, 0)

    companion object {
        /** Starts Drive's stand-in and sets the app's Drive base URL to it. */
        fun start(context: Context): DriveStandIn = DriveStandIn().apply {
            run()
            context.getSharedPreferences("drive", Context.MODE_PRIVATE).edit().putString("base_url", baseUrl).commit()
        }

        /** The contents of a multipart/related body's parts. */
        private fun parts(body: ByteArray, boundary: String): List<ByteArray> {
            val text = String(body, Charsets.ISO_8859_1)
            val sections = text.split("--$boundary")
            if (sections.size < 3 || !sections.last().startsWith("--")) return emptyList()
            return sections.subList(1, sections.size - 1).map { section ->
                section.removePrefix("\r\n").removeSuffix("\r\n").substringAfter("\r\n\r\n").toByteArray(Charsets.ISO_8859_1)
            }
        }

        private suspend fun ApplicationCall.authorized(): Boolean {
            val token = request.headers["Authorization"]?.removePrefix("Bearer ")
            if (token != null && GoogleAuthorizationStandIn.isLive(token)) return true
            error(HttpStatusCode.Unauthorized, "Invalid Credentials")
            return false
        }

        /** Drive's error answer: {"error": {"code": ..., "message": ...}}. */
        private suspend fun ApplicationCall.error(status: HttpStatusCode, message: String) {
            val error = JSONObject().put("code", status.value).put("message", message)
            respondText(JSONObject().put("error", error).toString(), ContentType.Application.Json, status)
        }
    }
}
