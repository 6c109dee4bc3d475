/*
 * Tests the loopback MCP server that the MCP foreground service runs once an account is signed in,
 * by sending raw JSON-RPC over HTTP to its /mcp route. `start()` waits for the first run's five
 * nodes, writes a stored session, starts the server and drives the service by hand, then keeps the
 * server it exposes. `send()` runs each request on another thread while the test thread keeps
 * running the main looper. `rpc`, `call` and `tasks` build on `send` to read, add and delete nodes
 * of main, and checks against nodes.db confirm each change.
 */
package app.plantree

import android.Manifest
import android.os.Looper
import app.plantree.mcp.McpForegroundService
import app.plantree.node.NodeDatabase
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMessageBuilder
import java.time.Duration
import java.util.UUID
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.AndroidKeyStoreStandIn
import unnamed.DeviceSessionStore
import unnamed.LocalMcpServer
import unnamed.RedactedString
import unnamed.RelayStandIn
import unnamed.SessionAccount
import unnamed.StoredSession

/** The loopback MCP server that the MCP service runs for the signed-in account: its tools on main of the first run, and its route's checks. */
@RunWith(RobolectricTestRunner::class)
class McpServerTest {
    /**
     * A fresh id for each test instance; the session and the X-Plantree-Account-Id header both use
     * it, so the two always match.
     */
    private val account = UUID.randomUUID().toString()
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Reads `controller`, so it can only be used after `start()` has built the activity.
     */
    private val app get() = controller.get().application as App
    private lateinit var server: LocalMcpServer
    private val http = HttpClient(CIO)

    /** The first run's tree, then a signed-in account whose MCP service is started as the MCP panel's Start does. */
    @Before
    fun start() {
        AndroidKeyStoreStandIn.install()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The first run seeds five nodes; the session is written only after they reach nodes.db.
        idleUntil(15_000) { stored().size == 5 }
        // The relay setting points at a relay that has stopped: the loopback server stays up while the run connects again.
        RelayStandIn.start(app).stop()
        val session = SessionAccount(account, "ada@example.com", "Ada", "https://relay.test/mcp", "dev-1", "Pixel", "dev-1", "2027-01-01T00:00:00Z")
        runBlocking { DeviceSessionStore(app).writeSession(StoredSession(session, RedactedString("token-1"))) }
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // `start()` waits until the stored session has made the checker enabled.
        idleUntil(15_000) { app.mcpServer().config.checker.isEnabled() }
        app.mcpServer().start()
        // Robolectric only records a started service, so the test takes that intent and creates
        // the service and runs its start command itself.
        Robolectric.buildService(McpForegroundService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        // The local server appears asynchronously; if the wait times out, the `!!` below throws.
        idleUntil(15_000) { app.mcpServer().localServer != null }
        server = app.mcpServer().localServer!!
    }

    @After
    fun stop() {
        app.mcpServer().stop()
        // Waits for the server to go down before the databases below are closed.
        idleUntil(15_000) { app.mcpServer().localServer == null }
        http.close()
        controller.pause().stop().destroy()
        runBlocking {
            val storage = app.storageManager.currentSession()
            app.storageManager.closeSession(storage)
            storage.closeDatabases()
        }
    }

    /** Runs [request] off the main thread while the main looper runs. */
    private fun <T> send(request: suspend HttpClient.(String) -> T): T {
        // The request runs on the common pool. If `runBlocking` ran on the test thread, nothing
        // would run the main looper while the request waited.
        val reply = CompletableFuture.supplyAsync { runBlocking { http.request("http://127.0.0.1:${server.port}/mcp") } }
        idleUntil(15_000) { reply.isDone }
        // A failed request is rethrown here as an ExecutionException.
        return reply.get()
    }

    /** The headers the relay's bridge sets. */
    private fun HttpMessageBuilder.relayHeaders(token: String = server.token) {
        header("Authorization", "Bearer $token")
        header("X-Plantree-Account-Id", account)
        header("X-Plantree-Grant-Id", UUID.randomUUID().toString())
        header("X-Plantree-Client-Id", "client-1")
        header("X-Plantree-Scopes", "mcp:access")
        header("X-Request-ID", "request-1")
        header("Accept", "application/json, text/event-stream")
        header("Content-Type", "application/json")
    }

    /**
     * The id is always 1, and `params` is pasted in unescaped, so it must already be JSON.
     * `getValue("result")` throws when the reply has no result, for example on an error reply.
     */
    private fun rpc(method: String, params: String): JsonObject = send { url ->
        post(url) {
            relayHeaders()
            setBody("""{"jsonrpc":"2.0","id":1,"method":"$method","params":$params}""")
        }.bodyAsText()
    }.let { Json.parseToJsonElement(it).jsonObject.getValue("result").jsonObject }

    /**
     * `arguments` is raw JSON, pasted in as the tool's arguments object.
     */
    private fun call(tool: String, arguments: String) = rpc("tools/call", """{"name":"$tool","arguments":$arguments}""")

    /** get_tasks as (depth, text) with each text's id. */
    private fun tasks(): List<Triple<Int, String, String>> =
        call("get_tasks", "{}")["content"]!!.jsonArray[0].jsonObject["text"]!!.jsonPrimitive.content.lines().drop(1).map { line ->
            val (depth, _, id, text) = line.split(' ', limit = 4)
            Triple(depth.toInt(), Json.decodeFromString<String>(id), Json.decodeFromString<String>(text))
        }

    /**
     * Reads nodes.db through the DAO as id to text.
     */
    private fun stored() = runBlocking { NodeDatabase.get(app).nodeDao().getNodes() }.associate { it.nodeId to it.text }

    @Test
    fun toolsReadAddAndDeleteMain() {
        assertEquals("2025-06-18", rpc("initialize", """{"protocolVersion":"2025-06-18","capabilities":{},"clientInfo":{"name":"test","version":"1"}}""")["protocolVersion"]!!.jsonPrimitive.content)
        assertEquals(setOf("get_tasks", "add_task", "delete_task"), rpc("tools/list", "{}")["tools"]!!.jsonArray.map { it.jsonObject["name"]!!.jsonPrimitive.content }.toSet())
        val first = tasks()
        assertEquals(listOf(0 to "Hello world 1", 1 to "Hello world 2", 0 to "Hello world 3", 1 to "Hello world 4", 0 to "Hello world 5"), first.map { it.first to it.third })
        // Maps text to id; the seed's texts are all distinct.
        val ids = first.associate { it.third to it.second }

        val created = call("add_task", """{"text":"Buy milk","parentId":null}""")["structuredContent"]!!.jsonObject
        assertEquals("created", created["status"]!!.jsonPrimitive.content)
        val milk = created["nodeId"]!!.jsonPrimitive.content
        // nodes.db is written after the reply, so the check waits for it.
        idleUntil(15_000) { stored()[milk] == "Buy milk" }
        assertEquals("Buy milk", stored()[milk])

        // Hello world 3 has an unfinished child, Hello world 4: the delete is refused and main stays as it was.
        val before = tasks()
        val refused = call("delete_task", """{"nodeId":"${ids["Hello world 3"]}"}""")["structuredContent"]!!.jsonObject
        assertEquals("SUBTREE_HAS_PROTECTED_DESCENDANTS", refused["code"]!!.jsonPrimitive.content)
        // The list must be unchanged after the refused delete.
        assertEquals(before, tasks())

        // Hello world 5 has no children in the seed, so it can be deleted.
        val leaf = ids.getValue("Hello world 5")
        assertEquals("deleted", call("delete_task", """{"nodeId":"$leaf"}""")["structuredContent"]!!.jsonObject["status"]!!.jsonPrimitive.content)
        idleUntil(15_000) { leaf !in stored() }
        assertNull(stored()[leaf])
        // Only the deleted leaf is gone; Buy milk stays.
        assertEquals(setOf("Hello world 1", "Hello world 2", "Hello world 3", "Hello world 4", "Buy milk"), stored().values.toSet())
    }

    @Test
    fun routeRefusesWrongTokenOriginAndOtherMethods() {
        // A 43-character token that is not the server's gives 401.
        val wrongToken = send { url -> post(url) { relayHeaders("x".repeat(43)); setBody("{}") } }
        assertEquals(401, wrongToken.status.value)
        // Even with the right token, an Origin header gives 403.
        val withOrigin = send { url -> post(url) { relayHeaders(); header("Origin", "https://example.com"); setBody("{}") } }
        assertEquals(403, withOrigin.status.value)
        // GET gives 405, and Allow names POST as the only method.
        val get: HttpResponse = send { url -> get(url) { relayHeaders() } }
        assertEquals(405, get.status.value)
        assertEquals("POST", get.headers["Allow"])
    }
}
