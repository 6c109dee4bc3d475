/*
 * Runs one service action as a coroutine body chosen by caseIndex. Case 0 prepares the app
 * component, and cases 1 and 2 stop it. Any other case stores the service scope in the
 * dependencies, starts the run loop when enabled, and then collects the component's state.
 */
package unnamed

import app.plantree.mcp.McpForegroundService
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class McpServiceJob(
    private val service: McpForegroundService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val caseIndex: Int,
) : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    /**
     * Starts run directly on the given continuation without dispatching, returning either its
     * result or a suspension marker.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        this::run.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

    private suspend fun run() {
    when (caseIndex) {
        0 -> service.appComponent.prepare()
        1, 2 -> service.appComponent.stop()
        else -> {
            val component = service.appComponent
            val scope = service.serviceScope
            service.dependencies.activeServiceScope = scope
            // Starts the component's run loop in the service scope when enabled.
            if (component.config.checker.isEnabled()) {
                component.runner.startIfIdle(scope, component::run)
            }
            service.appComponent.state.collect(ServiceStateCollector(1, service))
        }
    }
    }
}
