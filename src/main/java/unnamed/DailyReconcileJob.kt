/*
 * Waits for the store and the day page to be ready, then turns loaded source entries into pages
 * and adds them to the view state one by one. If the store holds no items, it seeds five nodes
 * into "main", some nested under earlier ones, and flushes them. Every command result is awaited
 * and checked, and any result other than CommandApplied aborts with an error. A final sync of the
 * storage session runs whether or not seeding happened.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class DailyReconcileJob(
    private val store: MainProjectionController,
    private val repository: DayPage,
    private val sourceProvider: SourceProvider,
    private val dispatcher: CoroutineDispatcher,
    private val nodeBuilder: StorageSession,
    private val itemFactory: PageFactory,
    private val output: ViewStateHolder,
    private val textProvider: TextProvider,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Lets the job be called as a suspend lambda on a scope by delegating to the no-argument
     * invoke.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // Both waits finish before the source is loaded.
        store.events.await()
        repository.sync.await()
        val source = sourceProvider.load()
        // Entries under these keys are not turned into pages.
        val reserved = setOf("main", "today", "calendar")
        source.filter { it.key !in reserved }
            .map { itemFactory.createInstance(it.key, it) }
            .forEach {
                // Each page is awaited before it is added, so entries arrive in source order.
                it.ready.await()
                output.addEntry(it)
            }
        // Seeding only happens when the store has no items yet.
        if (store.value.items.isEmpty()) {
            // Ids of the nodes created so far; a seed's parent index points into this list
            val createdIds = ArrayList<String>()
            val seeds = listOf(
                InitialTreeNode("Hello world 1"),
                InitialTreeNode("Hello world 2", 0),
                InitialTreeNode("Hello world 3"),
                InitialTreeNode("Hello world 4", 2),
                InitialTreeNode("Hello world 5"),
            )
            for (seed in seeds) {
                val nodeId = textProvider.newId()
                // For "Hello world 2", parentIndex 0 picks createdIds[0], the id of "Hello world
                // 1"; seeds without an index become roots. An index must point to an earlier seed,
                // or the lookup throws.
                val parentId = seed.parentIndex?.let { createdIds[it] }
                val createResult = nodeBuilder.enqueueCommand(
                    CreateAction(
                        "main",
                        nodeId,
                        parentId,
                    ),
                    null
                ).result.await()
                if (createResult !is CommandApplied) {
                    error("Initial node creation failed")
                }
                val textResult = nodeBuilder.enqueueCommand(
                    SetTextCommand(
                        "main",
                        nodeId,
                        seed.text,
                    ),
                    null
                ).result.await()
                if (textResult !is CommandApplied) {
                    error("Initial node text failed")
                }
                // Added only after both commands apply, so list positions match seed order.
                createdIds.add(nodeId)
            }
            val batchResult = nodeBuilder.enqueueCommand(FlushCommand("main"), null).result.await()
            if (batchResult !is CommandApplied) {
                error("Initial content flush failed")
            }
        }
        val flushResult = nodeBuilder.sync()
        if (flushResult !is CommandApplied) {
            error("Current day reconciliation failed")
        }
    }
}
