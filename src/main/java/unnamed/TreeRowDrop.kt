package unnamed

/**
 * Where a dragged row of [item]'s node lands, as ItemTouchCallback reports it while the row moves:
 * before a row (the node becomes that row's node's first child) or after it (on its level, right
 * after it). [drop] moves the node there in the shown list's tree.
 */
class TreeRowDrop(private val adapter: TreeNodeAdapter, private val item: TreeNodeItem) : ScheduleMoveListener {
    /** The new parent's id and the id of the node to follow; null until a place is reported. */
    private var place: Pair<String?, String?>? = null

    override fun onMoveBefore(targetId: String) {
        place = targetId to null
    }

    override fun onMoveAfter(targetId: String) {
        // The lines as the list shows them, each group row followed by its child lines.
        val lines = adapter.state.nodes().flatMap { if (it is TreeGroupNode) listOf(it) + it.children else listOf(it) }
            .filterIsInstance<TreeNodeItem>()
        val index = lines.indexOfFirst { it.id == targetId }
        if (index < 0) return
        val level = lines[index].level
        place = lines.subList(0, index).lastOrNull { it.level == level - 1 }?.id to targetId
    }

    fun drop() {
        val (parentId, afterId) = place ?: return
        when (val state = adapter.state) {
            is EmptyTreeState -> state.moveItem(item, parentId, afterId)
            is ActionableState -> state.moveItem(item, parentId, afterId)
        }
    }
}
