package unnamed

import android.content.Context
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.client.request.header
import io.ktor.websocket.Frame as WsFrame
import io.ktor.websocket.readBytes
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.coroutineScope

/**
 * The MCP server's relay connection: a WebSocket to the relay's tunnel, authenticated by the device
 * session's token. The relay opens with hello and settings; then each stream it opens is a request
 * that [LoopbackBridge] forwards to the loopback server, its answer going back as response frames.
 */
class RelayTunnel(private val context: Context, private val vault: AccountVault) {
    suspend fun connect(server: LocalMcpServer) {
        val token = (vault.state.value as AuthSuccess).session.token.value
        val client = HttpClient(CIO) { install(WebSockets) }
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
                        settings.maxBodySize.toLong(), settings.requestTimeoutMillis.toLong(),
                    )
                    val connection = StreamConnection(config, frames, { request, responder -> bridge.forward(checkNotNull(request), responder) }) {
                        send(WsFrame.Binary(true, it))
                    }
                    ChannelDispatchTask(connection)(this)
                    frames.cancel()
                    closeQuietly()
                }
            }
        } finally {
            client.close()
        }
    }

    companion object {
        /** The relay's tunnel address under its base URL. */
        const val TUNNEL_PATH = "/v1/tunnel"

        /** A stream's flow-control window in each direction, in bytes. */
        const val WINDOW = 65536
    }
}
