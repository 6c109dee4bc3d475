package unnamed

/**
 * The focused line as the lookup found it: its [line], the row [item] at [position] in the lines,
 * its [node] in the shown list's tree (null in the calendar list, which has no tree of its own) and
 * the node's [content] in main.
 */
class FocusedEntry(
    @JvmField val line: FocusedLine,
    @JvmField val item: TreeNodeItem,
    @JvmField val position: Int,
    @JvmField val node: CatalogEntry?,
    @JvmField val content: TreeNode,
)
