package unnamed

import android.content.Context
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.request.receiveText
import io.ktor.server.response.respondText
import io.ktor.server.routing.post
import io.ktor.server.routing.routing
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Stand-in for the app's relay service (its own server, not here): a small server on 127.0.0.1 at
 * a free port holding accounts, devices and their sessions in memory. [start] runs it and points
 * the app's relay setting at it; the README's start and the tests call it.
 *
 * Its account calls are the app's (RelayAccount): a one-time nonce; the exchange of a Google ID
 * token that carries that nonce and the app's client id for a device session (the same
 * installation keeps its device; an account's first device is its active one); the choice of the
 * active device, by that device's session token. A wrong call answers the relay's error codes.
 */
class RelayStandIn private constructor() {
    private class Device(val id: String, val accountId: String, val name: String)

    private val nonces = mutableSetOf<String>()
    private val accounts = mutableMapOf<String, String>()
    private val devices = mutableMapOf<String, Device>()
    private val sessions = mutableMapOf<String, Device>()
    private val activeDevices = mutableMapOf<String, String>()
    lateinit var baseUrl: String
        private set
    private lateinit var server: EmbeddedServer<*, *>

    private fun run() {
        server = embeddedServer(CIO, port = 0, host = "127.0.0.1") {
            routing {
                post(RelayAccount.NONCE_PATH) {
                    val nonce = UUID.randomUUID().toString()
                    synchronized(this@RelayStandIn) { nonces.add(nonce) }
                    call.answer(HttpStatusCode.OK, "nonce" to nonce)
                }
                post(RelayAccount.EXCHANGE_PATH) {
                    val body = Json.parseToJsonElement(call.receiveText()).jsonObject
                    val claims = runCatching {
                        val payload = body.text("idToken")!!.split(".")[1]
                        Json.parseToJsonElement(String(Base64.getUrlDecoder().decode(payload))).jsonObject
                    }.getOrNull()
                    val nonce = body.text("nonce")
                    val device = synchronized(this@RelayStandIn) {
                        if (claims == null || nonce == null || claims.text("nonce") != nonce || !nonces.remove(nonce)
                            || claims.text("aud") != body.text("clientId") || claims.text("email") == null) {
                            null
                        } else {
                            val accountId = accounts.getOrPut(claims.text("email")!!) { UUID.randomUUID().toString() }
                            val deviceId = "${accountId}:${body.text("installationId")}"
                            val device = Device(deviceId, accountId, body.text("deviceName") ?: "Android")
                            devices[deviceId] = device
                            activeDevices.putIfAbsent(accountId, deviceId)
                            device
                        }
                    }
                    if (device == null) return@post call.answer(HttpStatusCode.Unauthorized, "code" to "invalid_login")
                    val token = UUID.randomUUID().toString() + UUID.randomUUID()
                    val active = synchronized(this@RelayStandIn) {
                        sessions[token] = device
                        activeDevices[device.accountId]
                    }
                    call.answer(HttpStatusCode.OK, "accountId" to device.accountId, "email" to claims!!.text("email"),
                        "displayName" to (claims.text("name") ?: claims.text("email")), "endpoint" to "$baseUrl/mcp/${device.accountId}",
                        "deviceId" to device.id, "deviceName" to device.name, "activeDeviceId" to active,
                        "expiresAt" to Instant.now().plus(30, ChronoUnit.DAYS).toString(), "token" to token)
                }
                post(RelayAccount.SELECT_DEVICE_PATH) {
                    val device = session(call) ?: return@post call.answer(HttpStatusCode.Unauthorized, "code" to "unauthorized")
                    val wanted = Json.parseToJsonElement(call.receiveText()).jsonObject.text("deviceId")
                    if (wanted != device.id) return@post call.answer(HttpStatusCode.Forbidden, "code" to "device_session_mismatch")
                    synchronized(this@RelayStandIn) { activeDevices[device.accountId] = device.id }
                    call.answer(HttpStatusCode.OK, "activeDeviceId" to device.id)
                }
            }
        }.start(wait = false)
        val port = runBlocking { server.engine.resolvedConnectors().first().port }
        baseUrl = "http://127.0.0.1:$port"
    }

    private fun session(call: ApplicationCall): Device? {
        val token = call.request.headers["Authorization"]?.removePrefix("Bearer ") ?: return null
        return synchronized(this) { sessions[token] }
    }

    fun stop() = server.stop(0, 0)

    companion object {
        /** Starts a relay and sets the app's relay base URL to it. */
        fun start(context: Context): RelayStandIn = RelayStandIn().apply {
            run()
            context.getSharedPreferences("relay", Context.MODE_PRIVATE).edit().putString("base_url", baseUrl).commit()
        }

        private fun JsonObject.text(name: String): String? = (get(name) as? JsonPrimitive)?.takeIf { it.isString }?.content

        /** Answers [fields] as a JSON object, an error's as {"error": {"code": ...}}. */
        private suspend fun ApplicationCall.answer(status: HttpStatusCode, vararg fields: Pair<String, String?>) {
            val body = JsonObject(fields.associate { it.first to JsonPrimitive(it.second) })
            val json = if (status.value < 300) body else JsonObject(mapOf("error" to body))
            respondText(json.toString(), ContentType.Application.Json, status)
        }
    }
}
