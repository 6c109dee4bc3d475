package unnamed

import android.app.NotificationManager
import app.plantree.mcp.McpForegroundService
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Kind 19: each state the view model emits; the tree list shows it, waits until the state's
 * focused node has the focus, and tells once that the tree's first frame is ready.
 * Kind 2: the MCP foreground service's job; each state of the MCP server is shown in its
 * notification.
 */
class TreeCollector(val target: Any, val completion: Continuation<*>?, val kind: Int) :
    kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    private var frameTold = false
    val adapter: TreeNodeAdapter get() = target as TreeNodeAdapter

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?, continuation: Any?): Any? {
        val block: suspend (Any?) -> Unit = if (kind == 2) {
            { showServerStates(target as McpForegroundService) }
        } else {
            { apply(it as TreeState) }
        }
        return block.startCoroutineUninterceptedOrReturn(value, continuation as Continuation<Unit>)
    }

    private suspend fun showServerStates(service: McpForegroundService) {
        service.appComponent.state.collect { state ->
            service.getSystemService(NotificationManager::class.java).notify(7301, service.buildNotification(state))
        }
    }

    private suspend fun apply(state: TreeState) {
        adapter.state = state
        adapter.notifyDataSetChanged()
        adapter.scheduleFocus(state)
        if (!frameTold && state !is TreeLoadingState) {
            frameTold = true
            adapter.focusSubmitter.invoke()
        }
    }
}
