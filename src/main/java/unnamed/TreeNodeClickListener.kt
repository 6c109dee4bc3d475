package unnamed

import android.view.View
import app.plantree.R

/**
 * Taps on the tree list's node lines. [kind] 1 is a tap on a line: its node gets shown (selected)
 * in the editor state. [kind] 0 is a line's controls: the checkbox and the repeating checkbox
 * complete or reopen the node, the expand button collapses or expands its children, and a title
 * taking the focus selects its node. A title's typed text goes to the TextInput state while its
 * line is the focused one ([onTitleChanged]). A long press on a checkbox opens the priority overlay
 * for its node ([onLongClick]).
 */
class TreeNodeClickListener(val adapter: TreeNodeAdapter, val kind: Int) : View.OnClickListener, View.OnLongClickListener {
    override fun onClick(view: View) {
        val line = view.tag as? NodeViewHolder ?: return
        val item = line.item ?: return
        val focused = adapter.state as? ActionableState
        if (focused != null) {
            // With a line focused, the controls of any line act on their own node, and a line
            // tapped or focused takes over the focus.
            when {
                kind == 0 && (view === line.marker || view === line.repeatingCheckbox) -> focused.checkItem(item, !item.checked)
                kind == 0 && view === line.expandButton -> focused.collapseItem(item, !item.collapsed)
                else -> focused.showEntry(item)
            }
            return
        }
        val state = adapter.state as? EmptyTreeState ?: return
        if (kind == 0) {
            when (view) {
                line.marker, line.repeatingCheckbox -> {
                    state.checkItem(item, !item.checked)
                    return
                }
                line.expandButton -> {
                    if (item.collapsed) state.expandItem(item) else state.collapseItem(item)
                    return
                }
            }
        }
        state.showEntry(item)
    }

    /** Hands [line]'s typed title to the TextInput state, only while that state's focused node is the line's. */
    fun onTitleChanged(line: NodeViewHolder) {
        val item = line.item ?: return
        val state = adapter.state as? TreeReadOnlyState ?: return
        if (!line.title.hasFocus() || state.getNavState().current.key != item.key) return
        state.onTextChanged(line.title.text.toString())
    }

    /**
     * Shows the priority overlay over the tree: a choice sets the node's priority, the node's own
     * priority chosen again clears it, and a tap beside the choices closes the overlay.
     */
    override fun onLongClick(view: View): Boolean {
        val item = (view.tag as? NodeViewHolder)?.item ?: return false
        val overlay = view.rootView.findViewById<View>(R.id.priority_overlay_container)
        overlay.visibility = View.VISIBLE
        overlay.setOnClickListener { overlay.visibility = View.GONE }
        for ((id, priority) in listOf(R.id.priority_important to 1, R.id.priority_urgent to 2, R.id.priority_important_urgent to 3)) {
            overlay.findViewById<View>(id).setOnClickListener {
                overlay.visibility = View.GONE
                val value = if (item.priority == priority) 0 else priority
                when (val state = adapter.state) {
                    is ActionableState -> state.setPriority(item, value)
                    is EmptyTreeState -> state.setPriority(item, value)
                }
            }
        }
        return true
    }
}
