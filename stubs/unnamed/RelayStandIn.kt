package unnamed

import android.content.Context
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.ApplicationCallPipeline
import io.ktor.server.application.call
import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.request.path
import io.ktor.server.request.receive
import io.ktor.server.request.receiveText
import io.ktor.server.response.respondBytes
import io.ktor.server.response.respondText
import io.ktor.server.routing.post
import io.ktor.server.routing.routing
import io.ktor.server.websocket.DefaultWebSocketServerSession
import io.ktor.server.websocket.WebSockets
import io.ktor.server.websocket.webSocket
import io.ktor.websocket.Frame as WsFrame
import io.ktor.websocket.readBytes
import java.io.ByteArrayOutputStream
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okio.ByteString.Companion.toByteString

/**
 * Stand-in for the app's relay service (its own server, not here): a small server on 127.0.0.1 at
 * a free port holding accounts, devices and their sessions in memory. [start] runs it and points
 * the app's relay setting at it; the README's start and the tests call it.
 *
 * Its account calls are the app's (RelayAccount): a one-time nonce; the exchange of a Google ID
 * token that carries that nonce and the app's client id for a device session (the same
 * installation keeps its device; an account's first device is its active one); the choice of the
 * active device, by that device's session token. A wrong call answers the relay's error codes.
 *
 * Its MCP side: the tunnel that the active device opens with its session token (hello, then
 * settings, then a stream for each MCP request; an unknown session is refused with 401, another
 * device of the account with device_not_selected); a grant for MCP clients of a signed-in account
 * (scope mcp:access), standing in for the relay's authorization of a client; and the account's
 * endpoint, which relays a client's request with its grant to the active device as a tunnel stream
 * and answers with the stream's response.
 */
class RelayStandIn private constructor() {
    private class Device(val id: String, val accountId: String, val name: String)

    private class Grant(val accountId: String, val clientId: String, val id: String)

    /** A device's open tunnel: its WebSocket, its settings, its next stream id and the streams waiting for frames. */
    private class Tunnel(val socket: DefaultWebSocketServerSession, val settings: SessionSettings) {
        val nextStream = AtomicLong(1)
        val streams = mutableMapOf<Long, Channel<ProtocolFrame>>()

        suspend fun send(frame: ProtocolFrame) = socket.send(WsFrame.Binary(true, MessageValidator.encode(frame)))
    }

    private val nonces = mutableSetOf<String>()
    private val accounts = mutableMapOf<String, String>()
    private val devices = mutableMapOf<String, Device>()
    private val sessions = mutableMapOf<String, Device>()
    private val activeDevices = mutableMapOf<String, String>()
    private val grants = mutableMapOf<String, Grant>()
    private val tunnels = mutableMapOf<String, Tunnel>()
    lateinit var baseUrl: String
        private set
    private lateinit var server: EmbeddedServer<*, *>

    private fun run() {
        server = embeddedServer(CIO, port = 0, host = "127.0.0.1") {
            install(WebSockets)
            // The tunnel's upgrade is refused for a session it does not know and for a device that is not the active one.
            intercept(ApplicationCallPipeline.Plugins) {
                if (call.request.path() != RelayTunnel.TUNNEL_PATH) return@intercept
                val device = session(call)
                if (device == null) {
                    call.answer(HttpStatusCode.Unauthorized, "code" to "unauthorized")
                } else if (synchronized(this@RelayStandIn) { activeDevices[device.accountId] } != device.id) {
                    call.answer(HttpStatusCode.fromValue(RelayTunnel.NOT_SELECTED_STATUS), "code" to "device_not_selected")
                } else {
                    return@intercept
                }
                finish()
            }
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
                post(GRANT_PATH) {
                    val device = session(call) ?: return@post call.answer(HttpStatusCode.Unauthorized, "code" to "unauthorized")
                    val token = UUID.randomUUID().toString() + UUID.randomUUID()
                    synchronized(this@RelayStandIn) { grants[token] = Grant(device.accountId, UUID.randomUUID().toString(), UUID.randomUUID().toString()) }
                    call.answer(HttpStatusCode.OK, "access_token" to token, "token_type" to "Bearer", "scope" to MCP_SCOPE)
                }
                webSocket(RelayTunnel.TUNNEL_PATH) {
                    val device = session(call)!!
                    val sessionId = UUID.randomUUID().toString()
                    val tunnel = Tunnel(this, SessionSettings(sessionId, 4, 65536, 16384, 1 shl 20, 30_000, 60_000, 10_000, 30_000))
                    tunnel.send(ProtocolFrame(hello = Hello(1, sessionId, "relay", 4, true)))
                    tunnel.send(ProtocolFrame(settings = tunnel.settings))
                    synchronized(this@RelayStandIn) { tunnels[device.accountId] = tunnel }
                    try {
                        for (frame in incoming) {
                            if (frame !is WsFrame.Binary) continue
                            val decoded = ProtocolFrame.ADAPTER.decode(frame.readBytes())
                            synchronized(this@RelayStandIn) { tunnel.streams[decoded.streamId] }?.trySend(decoded)
                        }
                    } finally {
                        synchronized(this@RelayStandIn) {
                            tunnels.remove(device.accountId, tunnel)
                            tunnel.streams.values.forEach { it.close() }
                        }
                    }
                }
                post("/mcp/{accountId}") {
                    val accountId = call.parameters["accountId"]
                    val bearer = call.request.headers["Authorization"]?.removePrefix("Bearer ")
                    val (grant, tunnel) = synchronized(this@RelayStandIn) { grants[bearer] to tunnels[accountId] }
                    if (grant == null || grant.accountId != accountId) return@post call.answer(HttpStatusCode.Unauthorized, "code" to "unauthorized")
                    if (tunnel == null) return@post call.answer(HttpStatusCode.ServiceUnavailable, "code" to "service_unavailable")
                    val body = call.receive<ByteArray>()
                    val headers = call.request.headers.entries().filter { it.key.lowercase() !in setOf("authorization", "host", "content-length") }
                        .flatMap { (name, values) -> values.map { Header(name.lowercase(), it) } }
                    val head = RequestHead("POST", "/mcp", UUID.randomUUID().toString(), body.size.toLong(),
                        AccessToken(grant.accountId, grant.clientId, grant.id, setOf(MCP_SCOPE)), headers)
                    val answer = withTimeoutOrNull(tunnel.settings.requestTimeoutMillis.toLong()) { stream(tunnel, head, body) }
                        ?: return@post call.answer(HttpStatusCode.GatewayTimeout, "code" to "service_unavailable")
                    val (response, content) = answer
                    if (response == null) return@post call.answer(HttpStatusCode.BadGateway, "code" to "service_unavailable")
                    response.headers.filter { it.name != "content-type" }.forEach { call.response.headers.append(it.name, it.value) }
                    val type = response.headers.firstOrNull { it.name == "content-type" }?.let { ContentType.parse(it.value) }
                    call.respondBytes(content, type, HttpStatusCode.fromValue(response.status))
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

    /**
     * Sends [head] and [body] on a new stream of [tunnel] within the request window the device
     * grants, and gathers the response, granting the response window back as its data arrives.
     * Gives a null head when the device cancels the stream or the tunnel closes.
     */
    private suspend fun stream(tunnel: Tunnel, head: RequestHead, body: ByteArray): Pair<ResponseHead?, ByteArray> {
        val id = tunnel.nextStream.getAndIncrement()
        val frames = Channel<ProtocolFrame>(Channel.UNLIMITED)
        synchronized(this) { tunnel.streams[id] = frames }
        var requestWindow = RelayTunnel.WINDOW
        var response: ResponseHead? = null
        val content = ByteArrayOutputStream()
        var ended = false
        suspend fun receive() {
            val frame = frames.receiveCatching().getOrNull()
            when {
                frame == null || frame.cancel != null -> {
                    response = null
                    ended = true
                }
                frame.windowUpdate?.direction == Direction.REQUEST -> requestWindow += frame.windowUpdate.increment
                frame.response != null -> response = frame.response
                frame.responseData != null -> {
                    content.write(frame.responseData.data.toByteArray())
                    tunnel.send(ProtocolFrame(id, windowUpdate = WindowUpdate(Direction.RESPONSE, frame.responseData.data.size)))
                }
                frame.responseEnd != null -> ended = true
            }
        }
        try {
            tunnel.send(ProtocolFrame(id, request = head))
            var offset = 0
            while (offset < body.size && !ended) {
                if (requestWindow == 0) {
                    receive()
                    continue
                }
                val size = minOf(tunnel.settings.chunkSize, requestWindow, body.size - offset)
                tunnel.send(ProtocolFrame(id, requestData = DataChunk(body.toByteString(offset, size))))
                offset += size
                requestWindow -= size
            }
            if (!ended) tunnel.send(ProtocolFrame(id, requestEnd = End()))
            while (!ended) receive()
            return response to content.toByteArray()
        } finally {
            synchronized(this) { tunnel.streams.remove(id) }
        }
    }

    private fun session(call: ApplicationCall): Device? {
        val token = call.request.headers["Authorization"]?.removePrefix("Bearer ") ?: return null
        return synchronized(this) { sessions[token] }
    }

    /** Whether [accountId]'s active device holds a tunnel. */
    fun isOnline(accountId: String) = synchronized(this) { accountId in tunnels }

    fun stop() = server.stop(0, 0)

    companion object {
        /** The grant call: a signed-in device's session token gets an MCP client's bearer grant for its account. */
        const val GRANT_PATH = "/v1/mcp/grants"

        const val MCP_SCOPE = "mcp:access"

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
