package app.plantree

import android.Manifest
import android.content.Context
import android.os.Looper
import android.widget.TextView
import app.plantree.mcp.McpForegroundService
import app.plantree.node.NodeDatabase
import app.plantree.settings.SettingsActivity
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.sse.SSE
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText
import io.modelcontextprotocol.kotlin.sdk.client.Client
import io.modelcontextprotocol.kotlin.sdk.client.StreamableHttpClientTransport
import io.modelcontextprotocol.kotlin.sdk.types.Implementation
import java.time.Duration
import java.util.UUID
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okio.ByteString.Companion.toByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AccessToken
import unnamed.AndroidKeyStoreStandIn
import unnamed.DataChunk
import unnamed.FlowControlWindow
import unnamed.MessageValidator
import unnamed.ProtocolException
import unnamed.ProtocolFrame
import unnamed.RelayStandIn
import unnamed.RelayTunnel
import unnamed.RequestHead
import unnamed.StoredSession
import unnamed.TunnelConfig

/** P3-P6: the MCP SDK's client reaches main through the relay's tunnel; the tunnel's frame and window limits. */
@RunWith(RobolectricTestRunner::class)
class RelayTunnelTest {
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Runs [block] off the main thread while the main looper runs. */
    private fun <T> offMain(block: suspend () -> T): T {
        val reply = CompletableFuture.supplyAsync { runBlocking { block() } }
        idleUntil { reply.isDone }
        return reply.get()
    }

    @Test
    fun clientCallsTheToolsThroughTheRelay() {
        AndroidKeyStoreStandIn.install()
        val app = RuntimeEnvironment.getApplication() as App
        shadowOf(app).setSystemService(Context.CREDENTIAL_SERVICE, null)
        val relay = RelayStandIn.start(app)
        val stored = { runBlocking { NodeDatabase.get(app).nodeDao().getNodes() }.associate { it.text to it.nodeId } }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { stored().size == 5 }
        // Signed in from Settings, then the MCP server started as the panel's Start does.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val action = settings.findViewById<TextView>(R.id.google_account_action)
        idleUntil { action.text.toString() == app.getString(R.string.google_sign_in_short) }
        action.performClick()
        idleUntil { action.text.toString() == app.getString(R.string.google_sign_out_short) }
        val session = runBlocking { app.appComponent.sessionStoreProvider.get().readSession() } as StoredSession
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        app.mcpServer().start()
        Robolectric.buildService(McpForegroundService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        idleUntil { relay.isOnline(session.account.accountId) }

        val http = HttpClient(CIO) { install(SSE) }
        val client = Client(Implementation("relay-test", "1"))
        try {
            val grant = offMain {
                http.post(relay.baseUrl + RelayStandIn.GRANT_PATH) { header("Authorization", "Bearer ${session.token.value}") }.bodyAsText()
            }.let { Json.parseToJsonElement(it).jsonObject["access_token"]!!.jsonPrimitive.content }
            offMain {
                client.connect(StreamableHttpClientTransport(http, session.account.endpoint, requestBuilder = { header("Authorization", "Bearer $grant") }))
            }
            offMain { client.ping() }
            assertEquals(setOf("get_tasks", "add_task", "delete_task"), offMain { client.listTools() }.tools.map { it.name }.toSet())

            val created = offMain { client.callTool("add_task", mapOf("text" to "Buy milk", "parentId" to null)) }.structuredContent!!
            assertEquals("created", created["status"]!!.jsonPrimitive.content)
            idleUntil { stored()["Buy milk"] != null }
            assertEquals(created["nodeId"]!!.jsonPrimitive.content, stored()["Buy milk"])

            // Hello world 3 has an unfinished child: its delete is refused and it stays.
            val refused = offMain { client.callTool("delete_task", mapOf("nodeId" to stored().getValue("Hello world 3"))) }.structuredContent!!
            assertEquals("SUBTREE_HAS_PROTECTED_DESCENDANTS", refused["code"]!!.jsonPrimitive.content)
            assertEquals(6, stored().size)
        } finally {
            offMain { client.close() }
            http.close()
            app.mcpServer().stop()
            idleUntil { app.mcpServer().localServer == null }
            relay.stop()
            main.pause().stop().destroy()
            runBlocking {
                val storage = app.storageManager.currentSession()
                app.storageManager.closeSession(storage)
                storage.closeDatabases()
            }
        }
    }

    @Test
    fun aFrameOver64KiBClosesTheTunnelWith1009() {
        val half = DataChunk(ByteArray(32768).toByteString())
        val frame = ProtocolFrame(1, requestData = half, responseData = half)
        assertEquals(1009.toShort(), assertThrows(ProtocolException::class.java) { MessageValidator.encode(frame) }.closeCode)
    }

    @Test
    fun requestDataBeyondTheStreamWindowFails() {
        val window = FlowControlWindow(TunnelConfig(4, RelayTunnel.WINDOW, 32768, 1 shl 20, 30_000))
        val token = AccessToken(UUID.randomUUID().toString(), UUID.randomUUID().toString(), UUID.randomUUID().toString(), setOf("mcp:access"))
        window.applyFrame(ProtocolFrame(1, request = RequestHead("POST", "/mcp", "r-1", null, token, emptyList())), true)
        val chunk = DataChunk(ByteArray(32768).toByteString())
        repeat(2) { window.applyFrame(ProtocolFrame(1, requestData = chunk), true) }
        assertThrows(ProtocolException::class.java) { window.applyFrame(ProtocolFrame(1, requestData = DataChunk(ByteArray(1).toByteString())), true) }
    }
}
