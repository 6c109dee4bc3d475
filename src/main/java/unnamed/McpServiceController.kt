package unnamed

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.ContextCompat
import app.plantree.App
import app.plantree.mcp.McpForegroundService
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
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
    private val connection: suspend (LocalMcpServer, (ControllerState) -> Unit) -> ControllerState?,
    private val selectDevice: suspend () -> Unit,
) {
    @JvmField
    internal val runner = LifecycleController(runningCallback)

    val state: StateFlow<ControllerState> = runner.state

    fun start() {
        ContextCompat.startForegroundService(context, Intent(context, McpForegroundService::class.java))
        // A running service started its run on its first start only: a run that has ended since
        // (the relay refused it) starts again in the service's scope.
        val serviceScope = (context as App).dependencies.activeServiceScope ?: return
        if (config.checker.isEnabled()) scope.launch { runner.startIfIdle(serviceScope, ::run) }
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

    /**
     * A run serves main on the loopback server for the signed-in account and holds [connection] to
     * it, which publishes its states; it connects again after a pause when the connection ends or
     * fails, and the run ends in the state a connection ends with (the relay refusing it).
     */
    suspend fun run(scope: CoroutineScope) {
        val app = context as App
        val account = (config.store.state.value as AuthSuccess).session.account.accountId
        val server = LocalMcpServer(app.storageManager.awaitSession().engine.get().worker, app.dateFormatter, account)
        try {
            server.start()
            localServer = server
            runner.publish(ControllerState(ConnectionState.CONNECTING))
            while (true) {
                val end = try {
                    connection(server) { runner.publish(it) }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Log.w("McpServiceController", "relay connection failed", e)
                    null
                }
                if (end != null) return runner.publish(end, ended = true)
                runner.publish(ControllerState(ConnectionState.RECONNECTING))
                delay(RECONNECT_DELAY_MILLIS)
            }
        } finally {
            localServer = null
            server.stop()
        }
    }

    companion object {
        /** The pause before connecting to the relay again. */
        const val RECONNECT_DELAY_MILLIS = 2_000L
    }
}
