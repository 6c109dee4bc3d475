package unnamed

import kotlinx.coroutines.flow.StateFlow

/**
 * The texts typed into nodes that main's tree ([catalog]) does not hold yet, by node id; [lock]
 * guards them.
 */
class TreeSelection(@JvmField val catalog: StateFlow<CatalogSnapshot>) {
    @JvmField
    val lock = Any()

    @JvmField
    val pendingEdits = LinkedHashMap<String, String>()

    /** Drops the pending texts that main now holds; the caller holds [lock]. */
    fun refresh() {
        val tree = catalog.value
        pendingEdits.entries.removeAll { tree.findEntry(it.key)?.text == it.value }
    }
}
