package unnamed

import android.app.NotificationManager
import app.plantree.mcp.McpForegroundService
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each state of the MCP server while the foreground service runs ([kind] 1): a stopped server ends
 * the service, any other state is shown in its notification.
 */
class ServiceStateCollector(val kind: Int, val service: McpForegroundService) : FlowCollector<ControllerState> {
    override suspend fun emit(value: ControllerState) {
        if (value.connection == ConnectionState.STOPPED) {
            service.stopSelf()
        } else {
            service.getSystemService(NotificationManager::class.java).notify(7301, service.buildNotification(value))
        }
    }
}
