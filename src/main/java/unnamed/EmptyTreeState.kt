package unnamed

/**
 * The View state: the nodes of the selected list, ending in an add footer. Tapping the footer
 * shows the last node entry, or dismisses the state when it has no entries. The filters sheet
 * shows the lists; tapping one selects it, tapping the selected one edits it.
 */
interface EmptyTreeState : TreeState, FilterSource {
    val entries: List<TreeEntry>

    fun showsFooter(): Boolean

    /** Whether completed nodes are shown. */
    fun isShowingChecked(): Boolean

    /** Whether the list holds completed nodes, which the header can then clear. */
    fun hasCheckedNodes(): Boolean

    /** Shows completed nodes when [show], else hides them. */
    fun showChecked(show: Boolean)

    /** Removes the completed nodes whose subtrees are all completed. */
    fun clearChecked()

    fun showEntry(entry: TreeNodeEntry)

    /** Shows the children of [item]'s node. */
    fun expandItem(item: TreeNodeItem)

    /** Hides the children of [item]'s node. */
    fun collapseItem(item: TreeNodeItem)

    /** Moves [item]'s node under [parentId] (null: the top level), right after [afterId] (null: first). */
    fun moveItem(item: TreeNodeItem, parentId: String?, afterId: String?)

    /** Completes [item]'s node when [checked], else reopens it. */
    fun checkItem(item: TreeNodeItem, checked: Boolean)

    /** Sets the priority (0 none, 1 important, 2 urgent, 3 both) of [item]'s node. */
    fun setPriority(item: TreeNodeItem, priority: Int)

    fun dismiss()

    /** Adds a list and shows it. */
    fun addFilter()

    /** Shows the list [filter] instead of the current one. */
    fun selectFilter(filter: FilterItem)

    /** Moves the list at [from] to [to] in the lists' order. */
    fun moveFilter(from: Int, to: Int)

    /** Opens the editor of the selected list. */
    fun editFilter()
}
