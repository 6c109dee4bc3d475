package unnamed

/** Puts the focus in the title of the state's focused node, when its row is laid out. */
class TreeFocusRunnable(val adapter: TreeNodeAdapter) : Runnable {
    override fun run() {
        val nodes = adapter.state.nodes()
        val index = nodes.indexOfFirst { it is TreeLeafNode && it.focused }
        if (index < 0) return
        val holder = adapter.recyclerView.findViewHolderForAdapterPosition(index + 1)
        if (holder is DraggableTreeViewHolder) {
            TreeNodeAdapter.focusTitle(adapter, holder)
        }
    }
}
