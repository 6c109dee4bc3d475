package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Makes the page of a plan tree other than main: its controller loads the tree's memberships and
 * registers the tree with the reconciler's storage, in [scope].
 */
class PageFactory(
    private val reconciler: DayReconciler,
    private val config: TreeConfig,
    private val scope: CoroutineScope,
    private val logger: MainThreadPoster,
    kind: Int,
) {
    fun createInstance(id: String, source: SyncSource): ToolSyncController =
        ToolSyncController(id, source, reconciler.sync, config, reconciler.context.worker, scope, logger)
}
