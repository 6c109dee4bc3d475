package app.plantree

import android.Manifest
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.plantree.editor.HandleBackEditText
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
import io.modelcontextprotocol.kotlin.sdk.types.TextContent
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
import unnamed.Cancel
import unnamed.CancelReason
import unnamed.DataChunk
import unnamed.FlowControlWindow
import unnamed.Header
import unnamed.InitSupplier
import unnamed.LoopbackBridge
import unnamed.MessageValidator
import unnamed.ProtocolException
import unnamed.ProtocolFrame
import unnamed.RelayStandIn
import unnamed.RelayTunnel
import unnamed.RequestHead
import unnamed.StoredSession
import unnamed.TunnelConfig

/** The MCP server's states in Settings' panel; the MCP SDK's client reaches main through the relay's tunnel; the tunnel's frame and window limits. */
@RunWith(RobolectricTestRunner::class)
class RelayTunnelTest {
    /** Runs [block] off the main thread while the main looper runs. */
    private fun <T> offMain(block: suspend () -> T): T {
        // Blocking the test thread would stop the main looper, which `idleUntil` keeps running
        // while the future is pending.
        val reply = CompletableFuture.supplyAsync { runBlocking { block() } }
        idleUntil(15_000) { reply.isDone }
        return reply.get()
    }

    /** The editor's task texts under [view]. */
    private fun shown(view: View): List<String> = when (view) {
        is HandleBackEditText -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun clientCallsTheToolsThroughTheRelay() {
        AndroidKeyStoreStandIn.install()
        val app = RuntimeEnvironment.getApplication() as App
        shadowOf(app).setSystemService(Context.CREDENTIAL_SERVICE, null)
        val relay = RelayStandIn.start(app)
        // Maps text to id, the reverse of nodes.db's key, so nodes with the same text would
        // collapse into one entry.
        val stored = { runBlocking { NodeDatabase.get(app).nodeDao().getNodes() }.associate { it.text to it.nodeId } }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil(15_000) { stored().size == 5 }
        // Signed in from Settings, then the MCP server started as the panel's Start does.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val action = settings.findViewById<TextView>(R.id.google_account_action)
        // The click is made only once the label shows the sign-in action.
        idleUntil(15_000) { action.text.toString() == app.getString(R.string.google_sign_in_short) }
        action.performClick()
        // The sign-out label means the sign-in has completed.
        idleUntil(15_000) { action.text.toString() == app.getString(R.string.google_sign_out_short) }
        // The cast throws if no stored session was written.
        val session = runBlocking { app.appComponent.sessionStoreProvider.get().readSession() } as StoredSession
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        app.mcpServer().start()
        val service = Robolectric.buildService(McpForegroundService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        val status = settings.findViewById<TextView>(R.id.mcp_status)
        // Both must hold: the relay sees this account online, and the panel shows online.
        idleUntil(15_000) { relay.isOnline(session.account.accountId) && status.text.toString() == app.getString(R.string.mcp_online) }
        assertEquals(app.getString(R.string.mcp_online), status.text.toString())
        // The app's start brings a server left running back (its dependencies, as App.onCreate builds them).
        InitSupplier(app, 2).invoke()
        // `peekNextStartedService` leaves the intent queued; `nextStartedService` below takes it.
        idleUntil(15_000) { shadowOf(app).peekNextStartedService() != null }
        assertEquals(McpForegroundService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // The SSE plugin is installed for the streamable HTTP transport.
        val http = HttpClient(CIO) { install(SSE) }
        val client = Client(Implementation("relay-test", "1"))
        try {
            val grant = offMain {
                http.post(relay.baseUrl + RelayStandIn.GRANT_PATH) { header("Authorization", "Bearer ${session.token.value}") }.bodyAsText()
            }.let { Json.parseToJsonElement(it).jsonObject["access_token"]!!.jsonPrimitive.content }
            offMain {
                // Connects to the account's endpoint on the relay, so every call after this
                // crosses the tunnel to the loopback server.
                client.connect(StreamableHttpClientTransport(http, session.account.endpoint, requestBuilder = { header("Authorization", "Bearer $grant") }))
            }
            offMain { client.ping() }
            assertEquals(setOf("get_tasks", "add_task", "delete_task"), offMain { client.listTools() }.tools.map { it.name }.toSet())

            val created = offMain { client.callTool("add_task", mapOf("text" to "Buy milk", "parentId" to null)) }.structuredContent!!
            assertEquals("created", created["status"]!!.jsonPrimitive.content)
            idleUntil(15_000) { stored()["Buy milk"] != null }
            assertEquals(created["nodeId"]!!.jsonPrimitive.content, stored()["Buy milk"])

            // Hello world 3 has an unfinished child: its delete is refused and it stays.
            val refused = offMain { client.callTool("delete_task", mapOf("nodeId" to stored().getValue("Hello world 3"))) }.structuredContent!!
            assertEquals("SUBTREE_HAS_PROTECTED_DESCENDANTS", refused["code"]!!.jsonPrimitive.content)
            // The five seeded nodes plus Buy milk.
            assertEquals(6, stored().size)

            // get_tasks lists main; Buy milk, a leaf, is deleted from nodes.db and the editor.
            val listed = (offMain { client.callTool("get_tasks", emptyMap()) }.content.single() as TextContent).text
            // After the first line, each line's third part onward is the quoted id and then the
            // quoted text. The stored map is text to id, so `it.value` is the id. The plain
            // quoting matches only because no text holds a quote.
            assertEquals(stored().map { "\"${it.value}\" \"${it.key}\"" }.toSet(), listed.lines().drop(1).map { it.split(' ', limit = 3)[2] }.toSet())
            val tree = main.get().findViewById<View>(R.id.tree)
            // The test waits until the editor shows Buy milk, so its removal afterwards is a real
            // change.
            idleUntil(15_000) { "Buy milk" in shown(tree) }
            val deleted = offMain { client.callTool("delete_task", mapOf("nodeId" to stored().getValue("Buy milk"))) }.structuredContent!!
            assertEquals("deleted", deleted["status"]!!.jsonPrimitive.content)
            idleUntil(15_000) { "Buy milk" !in stored() && "Buy milk" !in shown(tree) }
            // The editor lists the seed in depth-first order again.
            assertEquals(listOf("Hello world 1", "Hello world 2", "Hello world 3", "Hello world 4", "Hello world 5"), shown(tree))
            assertEquals(5, stored().size)

            // Another device of the account made the active one: Stop, then Start shows this one is not selected.
            val account = app.appComponent.relayAccountProvider.get()
            // Signs in a second device of the same account and makes it the active one.
            offMain { account.selectDevice(account.signIn(app.getString(R.string.plantree_backend_web_client_id), "Other phone", "1", UUID.randomUUID().toString())) }
            settings.findViewById<View>(R.id.mcp_stop).performClick()
            // Stop has ended the service by itself before it is destroyed.
            idleUntil(15_000) { shadowOf(service.get()).isStoppedBySelf }
            service.destroy()
            settings.findViewById<View>(R.id.mcp_start).performClick()
            // The new start is again run by hand from the queued intent.
            Robolectric.buildService(McpForegroundService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
            idleUntil(15_000) { status.text.toString() == app.getString(R.string.mcp_not_selected) }
            assertEquals(app.getString(R.string.mcp_not_selected), status.text.toString())
            // This device selected again, Start restarts the running service's ended run.
            settings.updateMcpPanel()
            settings.findViewById<View>(R.id.mcp_select).performClick()
            // Waits until the active device is this device.
            idleUntil(15_000) { (app.authState().value as? unnamed.AccountConnected)?.endpointInfo?.let { it.activeDeviceId == it.localDeviceId } == true }
            settings.updateMcpPanel()
            settings.findViewById<View>(R.id.mcp_start).performClick()
            idleUntil(15_000) { status.text.toString() == app.getString(R.string.mcp_online) }
            assertEquals(app.getString(R.string.mcp_online), status.text.toString())
        } finally {
            offMain { client.close() }
            http.close()
            app.mcpServer().stop()
            idleUntil(15_000) { app.mcpServer().localServer == null }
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
        // Two halves of 32768 bytes make 65536 bytes of data before the frame's own fields.
        val half = DataChunk(ByteArray(32768).toByteString())
        val frame = ProtocolFrame(1, requestData = half, responseData = half)
        // The test expects `encode` to refuse the frame with close code 1009, not to write it.
        assertEquals(1009.toShort(), assertThrows(ProtocolException::class.java) { MessageValidator.encode(frame) }.closeCode)
    }

    @Test
    fun aNewerPeersEnumNumberAndCapitalisedHeaderNamesAreRead() {
        // Field 1 of a Cancel, as varint 9: a reason this build does not know.
        assertEquals(CancelReason.CANCEL_REASON_UNSPECIFIED, Cancel.ADAPTER.decode(byteArrayOf(8, 9)).reason)
        val incoming = listOf(Header("Content-Type", "application/json"), Header("Mcp-Session-Id", "s-1"), Header("Keep-Alive", "5"))
        // Keep-Alive is not forwarded, and the kept names keep their capitals.
        assertEquals(listOf("Content-Type", "Mcp-Session-Id"), LoopbackBridge.selectForwardHeaders(incoming, false).map { it.name })
    }

    @Test
    fun requestDataBeyondTheStreamWindowFails() {
        val window = FlowControlWindow(TunnelConfig(4, RelayTunnel.WINDOW, 32768, 1 shl 20, 30_000))
        val token = AccessToken(UUID.randomUUID().toString(), UUID.randomUUID().toString(), UUID.randomUUID().toString(), setOf("mcp:access"))
        // A request head opens stream 1 before any of its data.
        window.applyFrame(ProtocolFrame(1, request = RequestHead("POST", "/mcp", "r-1", null, token, emptyList())), true)
        val chunk = DataChunk(ByteArray(32768).toByteString())
        // Two chunks of 32768 bytes, 65536 in all, are accepted; the test relies on the window
        // admitting exactly that much.
        repeat(2) { window.applyFrame(ProtocolFrame(1, requestData = chunk), true) }
        // One more byte on the same stream must throw.
        assertThrows(ProtocolException::class.java) { window.applyFrame(ProtocolFrame(1, requestData = DataChunk(ByteArray(1).toByteString())), true) }
    }
}
