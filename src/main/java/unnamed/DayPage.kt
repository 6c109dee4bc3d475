package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/** The "today" page: the today tree's controller, ready once the tree is registered. */
class DayPage(private val entry: ToolSyncController, storage: StorageSession, scope: CoroutineScope) : IdentifiedItem by entry {
    val sync: Deferred<Unit>
        get() = entry.ready
}
