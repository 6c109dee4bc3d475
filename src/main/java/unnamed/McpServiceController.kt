package unnamed

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import app.plantree.mcp.McpForegroundService
import kotlinx.coroutines.flow.StateFlow

/** Starts the MCP foreground service; [state] is the MCP server's published state. */
class McpServiceController(val context: Context, val state: StateFlow<ControllerState>) {
    fun start() {
        ContextCompat.startForegroundService(context, Intent(context, McpForegroundService::class.java))
    }
}
