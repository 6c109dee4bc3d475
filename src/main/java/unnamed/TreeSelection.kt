package unnamed

/**
 * The texts typed into nodes that the tree does not hold yet, by node id. Each is dropped once the
 * tree shows it; [lock] guards both.
 */
class TreeSelection {
    @JvmField
    val lock = Any()

    @JvmField
    val pendingEdits = LinkedHashMap<String, String>()

    @JvmField
    var catalog: CatalogSnapshot = CatalogSnapshot.EMPTY

    /** Drops the pending texts that [catalog] holds; the caller holds [lock]. */
    fun refresh() {
        pendingEdits.entries.removeAll { catalog.findEntry(it.key)?.text == it.value }
    }
}
