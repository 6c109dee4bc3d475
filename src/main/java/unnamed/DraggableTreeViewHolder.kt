package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.plantree.R

/** A node row of the list: its own node line, a drag handle, and a group row's child lines. */
open class DraggableTreeViewHolder(view: FrameLayout, listener: View.OnClickListener, config: Any?) :
    TreeNodeViewHolder(view) {
    @JvmField
    val binding = DraggableTreeViewBinding(
        view,
        ViewLookup.find(view, R.id.child_underline),
        ViewLookup.find(view, R.id.underline),
        ViewLookup.find(view, R.id.drag_line_button),
        ViewLookup.find(view, R.id.root),
        ViewLookup.find(view, R.id.lines_container),
    )
    val node = NodeViewHolder(binding.node, listener, config, binding.dragHandle)
    val linesContainer: LinearLayout = binding.linesContainer
    val childHolders: MutableList<NodeViewHolder> = mutableListOf()

    init {
        // Every row's handle drags it; a group row's bind sets the same listener again.
        (listener as? TreeNodeClickListener)?.let { binding.dragHandle.setOnTouchListener(DragHandleTouchListener(it.adapter, this)) }
    }

    /** The gestures of the row's own line and of its child lines. */
    fun gestures(): List<NodeGesture> = listOf(node.gesture()) + childHolders.map { it.gesture() }
}
