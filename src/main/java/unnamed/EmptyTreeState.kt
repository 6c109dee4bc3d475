package unnamed

/**
 * A list state that ends in an add footer. Tapping the footer shows the last node entry, or
 * dismisses the state when it has no entries.
 */
interface EmptyTreeState : TreeState, FilterSource {
    val entries: List<TreeEntry>

    fun showsFooter(): Boolean

    fun showEntry(entry: TreeNodeEntry)

    fun dismiss()
}
