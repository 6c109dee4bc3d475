package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** The tree of the list the editor shows, as the editor and the screen read it: empty until it follows one. */
class TreeSource(@JvmField val nodes: MutableStateFlow<CatalogSnapshot>) {
    constructor() : this(MutableStateFlow(CatalogSnapshot.EMPTY))

    /** Takes each snapshot of [tree] while [scope] lives. */
    fun follow(tree: Flow<CatalogSnapshot>, scope: CoroutineScope): Job = tree.onEach { nodes.value = it }.launchIn(scope)
}
