package unnamed

/**
 * The focused line as the lookup found it in the list [tree]: its [line], the row [item] at
 * [position] in the lines, its [node] in the list's tree (null in the calendar list, which has no
 * tree of its own) and the node's [content] in main.
 */
class FocusedEntry(
    @JvmField val tree: String,
    @JvmField val line: FocusedLine,
    @JvmField val item: TreeNodeItem,
    @JvmField val position: Int,
    @JvmField val node: CatalogEntry?,
    @JvmField val content: TreeNode,
) {
    val id: String
        get() = content.id

    val key: String
        get() = item.key

    fun entryId(): String = content.id

    fun depth(): Int = item.level

    fun selectedIndex(): Int = position

    /** The node's children in the list's tree. */
    fun children(): List<TreeNode> = node?.children() ?: emptyList()
}
