package unnamed

import android.content.Context
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.client.request.header
import io.ktor.http.isWebsocket
import io.ktor.websocket.Frame as WsFrame
import io.ktor.websocket.readBytes
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.coroutineScope

/**
 * The MCP server's relay connection: a WebSocket to the relay's tunnel, authenticated by the device
 * session's token. The relay opens with hello and settings; then each stream it opens is a request
 * that [LoopbackBridge] forwards to the loopback server, its answer going back as response frames.
 * Settled, the tunnel is ONLINE; it ends in the state the relay's refusal or goAway names (its
 * session refused: AUTH_REQUIRED; another device active: NOT_SELECTED; replaced: STOPPED), or in
 * null when a new connection may follow.
 */
class RelayTunnel(private val context: Context, private val vault: AccountVault) {
    suspend fun connect(server: LocalMcpServer, publish: (ControllerState) -> Unit): ControllerState? {
        val token = (vault.state.value as AuthSuccess).session.token.value
        val client = HttpClient(CIO) { install(WebSockets) }
        // A refused upgrade ends the connection with the relay's status; the loopback's answers pass.
        client.plugin(HttpSend).intercept { request ->
            execute(request).also { if (request.url.protocol.isWebsocket() && it.response.status.value >= 400) throw ApiException(it.response.status.value) }
        }
        var end: ControllerState? = null
        try {
            val bridge = LoopbackBridge(client, server.port, server.token)
            client.webSocket(RelayAccount.baseUrl(context).replaceFirst("http", "ws") + TUNNEL_PATH, { header("Authorization", "Bearer $token") }) {
                coroutineScope {
                    val frames = produce {
                        for (frame in incoming) if (frame is WsFrame.Binary) send(ProtocolFrame.ADAPTER.decode(frame.readBytes()))
                    }
                    val hello = checkNotNull(frames.receive().hello)
                    val settings = checkNotNull(frames.receive().settings)
                    val config = TunnelConfig(
                        minOf(hello.maxStreams, settings.maxStreams, 4), WINDOW, settings.chunkSize,
                        settings.maxBodySize.toLong(), settings.requestTimeoutMillis.toLong(), settings.idleTimeoutMillis.toLong(),
                    )
                    publish(ControllerState(ConnectionState.ONLINE))
                    val connection = StreamConnection(config, frames, { request, responder -> bridge.forward(checkNotNull(request), responder) }) {
                        send(WsFrame.Binary(true, it))
                    }
                    end = when ((ChannelDispatchTask(connection)(this) as GoAway).reason) {
                        GoAwayReason.UNAUTHORIZED -> ControllerState(ConnectionState.AUTH_REQUIRED, ClearReason.AUTH)
                        GoAwayReason.REPLACED -> ControllerState(ConnectionState.STOPPED, ClearReason.REPLACED)
                        else -> null
                    }
                    frames.cancel()
                    closeQuietly()
                }
            }
        } catch (refused: ApiException) {
            end = when {
                refused.status == 401 -> ControllerState(ConnectionState.AUTH_REQUIRED, ClearReason.AUTH)
                refused.status == NOT_SELECTED_STATUS -> ControllerState(ConnectionState.NOT_SELECTED, ClearReason.NOT_SELECTED)
                else -> throw refused
            }
        } finally {
            client.close()
        }
        return end
    }

    companion object {
        /** The relay's tunnel address under its base URL. */
        const val TUNNEL_PATH = "/v1/tunnel"

        /** The relay's refusal of a tunnel for a device that is not the account's active one (device_not_selected). */
        const val NOT_SELECTED_STATUS = 409

        /** A stream's flow-control window in each direction, in bytes. */
        const val WINDOW = 65536
    }
}
