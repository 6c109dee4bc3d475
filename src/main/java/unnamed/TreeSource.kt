package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

/** The tree of the list the editor shows, as the editor and the screen read it: empty until it follows one. */
class TreeSource(@JvmField val nodes: MutableStateFlow<CatalogSnapshot>) {
    constructor() : this(MutableStateFlow(CatalogSnapshot.EMPTY))

    /**
     * Takes each snapshot of [tree] while [scope] lives, and the last one again, as a new snapshot,
     * at each of [changes]: what the list shows of it changed without it (the calendar's month).
     */
    fun follow(tree: Flow<CatalogSnapshot>, changes: Flow<*>, scope: CoroutineScope): Job =
        merge(tree, changes.map { nodes.value.let { CatalogSnapshot(it.startTime, it.endTime, it.items as ItemList, it.firstIndex, it.lastIndex, it.lookupTable as LookupTable) } })
            .onEach { nodes.value = it }.launchIn(scope)
}
