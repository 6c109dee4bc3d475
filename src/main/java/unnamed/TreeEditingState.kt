package unnamed

/**
 * The EditFilter state: the sheet edits the list [filter], whose plan tree is [tree]. The header
 * shows the list's name in its colour; the tree list keeps showing [lines], bound in edit mode.
 */
class TreeEditingState(
    @JvmField val filter: FilterItem,
    @JvmField val actions: StateActions,
    private val lines: List<Any?>,
) : TreeState {
    @JvmField val filterId: String = filter.id

    @JvmField val tree: String = filter.id

    override val title = PanelTitle(filter.color, filter.label)

    override fun nodes(): List<Any?> = lines

    override fun toString(): String = "EditFilter"
}
