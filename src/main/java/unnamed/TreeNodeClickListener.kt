package unnamed

import android.view.View

/**
 * Taps on the tree list's node lines. [kind] 1 is a tap on a line: its node gets shown (selected)
 * in the editor state. [kind] 0 is a line's controls: the checkbox and the repeating checkbox
 * complete or reopen the node, the expand button collapses or expands its children, and a title
 * taking the focus selects its node.
 */
class TreeNodeClickListener(val adapter: TreeNodeAdapter, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val line = view.tag as? NodeViewHolder ?: return
        val item = line.item ?: return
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
}
