package unnamed

import android.view.View

/**
 * The drop marks of one node line while a row is dragged over it: [before] (the indented
 * child_underline) and [after] (the underline). [target] is the line's node and [callback] gets
 * it when a drop lands on the line.
 */
class NodeGesture(val before: View, val after: View) {
    var target: TreeNodeItem? = null
    var callback: ((TreeNodeItem) -> Unit)? = null

    /** Hides both marks. */
    fun reset() {
        before.visibility = View.GONE
        after.visibility = View.GONE
    }
}
