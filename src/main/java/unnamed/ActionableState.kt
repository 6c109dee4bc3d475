package unnamed

/**
 * A state with a focused node, whose keyboard panel buttons act on that node; Back clears the focus.
 */
interface ActionableState : TreeState, ToolbarHost, EditorController {
    /** Opens the date picker in place of the keyboard, or closes it when it is open. */
    fun toggleCalendar()

    /** Shows the keyboard again in place of the open panel. */
    fun showKeyboard()

    /** Deletes the focused node from every list. */
    fun removeEverywhere()

    /** Moves the focus to [item]'s line, unless it is the focused one. */
    fun showEntry(item: TreeNodeItem)

    /** Moves [item]'s node under [parentId] (null: the top level), right after [afterId] (null: first). */
    fun moveItem(item: TreeNodeItem, parentId: String?, afterId: String?)

    /** Completes [item]'s node when [checked], else reopens it. */
    fun checkItem(item: TreeNodeItem, checked: Boolean)

    /** Hides the children of [item]'s node when [collapse], else shows them. */
    fun collapseItem(item: TreeNodeItem, collapse: Boolean)

    /** Sets the priority (0 none, 1 important, 2 urgent, 3 both) of [item]'s node. */
    fun setPriority(item: TreeNodeItem, priority: Int)
}
