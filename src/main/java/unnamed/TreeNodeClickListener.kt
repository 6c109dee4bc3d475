package unnamed

import android.view.View

/**
 * Taps on the tree list's node lines. [kind] 1 is a tap on a line: its node gets shown (selected)
 * in the editor state. [kind] 0 is a line's controls: the checkbox and the repeating checkbox
 * complete or reopen the node, the expand button collapses or expands its children, and a title
 * taking the focus selects its node. A title's typed text goes to the TextInput state while its
 * line is the focused one ([onTitleChanged]).
 */
class TreeNodeClickListener(val adapter: TreeNodeAdapter, val kind: Int) : View.OnClickListener {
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
}
