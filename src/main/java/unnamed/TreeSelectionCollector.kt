package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launched by the tree list's adapter: for each state the editor emits, brings the pending text
 * edits of [selection] up to date under its lock, so edits the stored tree now holds are dropped.
 */
class TreeSelectionCollector(
    val adapter: TreeNodeAdapter,
    val selection: TreeSelection,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        adapter.viewModel.collect {
            synchronized(selection.lock) {
                selection.refresh()
            }
        }
    }
}
