package unnamed

import app.plantree.settings.SettingsActivity
import kotlin.coroutines.Continuation

/** Run on each MCP server state (kind 0) and account state (kind 1): the MCP panel is drawn again. */
class SettingsCollector(
    @JvmField val activity: SettingsActivity,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        activity.updateMcpPanel()
    }
}
