package unnamed

/** One position of the tree list below the header: a date row or a node row. */
interface TreeEntry {
    /** The epoch day the entry stands for; 0 when it has none. */
    fun timestamp(): Long
}
