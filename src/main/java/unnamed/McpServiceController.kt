package unnamed

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import app.plantree.App
import app.plantree.mcp.McpForegroundService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The MCP server: [runner] runs [connection] while the server is wanted, [state] is its published
 * state, and [config] holds the enable flag the service checks before starting it. [selectDevice]
 * makes this device the account's active one.
 */
class McpServiceController(
    val context: Context,
    @JvmField val config: AuthDependencies,
    private val scope: CoroutineScope,
    runningCallback: (Boolean) -> Unit,
    private val connection: suspend CoroutineScope.() -> Unit,
    private val selectDevice: suspend () -> Unit,
) {
    @JvmField
    internal val runner = LifecycleController(runningCallback)

    val state: StateFlow<ControllerState> = runner.state

    fun start() {
        ContextCompat.startForegroundService(context, Intent(context, McpForegroundService::class.java))
    }

    /** The user's stop: the run ends and the published STOPPED state ends the service. */
    suspend fun prepare() = runner.stop()

    fun stop() {
        scope.launch { runner.stop() }
    }

    fun selectThisDevice() {
        scope.launch { selectDevice() }
    }

    /** The loopback MCP server of the current run, or null. */
    @Volatile
    var localServer: LocalMcpServer? = null
        private set

    /** A run serves main on the loopback server for the signed-in account while [connection] runs. */
    suspend fun run(scope: CoroutineScope) {
        val app = context as App
        val account = (config.store.state.value as AuthSuccess).session.account.accountId
        val server = LocalMcpServer(app.storageManager.awaitSession().engine.get().worker, app.dateFormatter, account)
        try {
            server.start()
            localServer = server
            connection(scope)
        } finally {
            localServer = null
            server.stop()
        }
    }
}
