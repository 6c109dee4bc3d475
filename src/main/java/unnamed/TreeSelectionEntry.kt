package unnamed

/** A text edit not yet applied to the tree: the node's new [text], made at [revision]. */
class TreeSelectionEntry(
    @JvmField val revision: Long,
    @JvmField val text: String,
)
