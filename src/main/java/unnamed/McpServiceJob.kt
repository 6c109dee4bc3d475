package unnamed

import app.plantree.mcp.McpForegroundService

internal suspend fun McpServiceJob(
    service: McpForegroundService,
    caseIndex: Int,
) {
    // 0 prepares, 1 and 2 stop, any other value starts the component and then collects its state.
    when (caseIndex) {
        0 -> service.appComponent.prepare()
        1, 2 -> service.appComponent.stop()
        else -> {
            val component = service.appComponent
            val scope = service.serviceScope
            // The scope is assigned before the run loop starts in it.
            component.scope = scope
            // Starts the component's run loop in the service scope when enabled.
            if (component.config.options.isEnabled()) {
                component.runner.start(scope, component::run)
            }
            service.appComponent.state.collect(ServiceStateCollector(1, service))
        }
    }
}
