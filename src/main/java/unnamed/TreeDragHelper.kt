package unnamed

import android.view.MotionEvent
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Row drags of the tree list, through ItemTouchCallback's tree mode: [onStart] runs when a drag
 * starts and [onEnd] when the finger lets go; the drop place goes to [dragState]'s move listener
 * (a [TreeRowDrop] of the dragged node) while the row moves, which moves the node there when the
 * finger lets go.
 */
class TreeDragHelper(
    val recyclerView: RecyclerView,
    val dragState: ScheduleDragState,
    val onStart: Runnable,
    val onEnd: Runnable,
) {
    private val touchHelper = ItemTouchHelper(ItemTouchCallback(dragState))
    private var dragging = false

    init {
        touchHelper.attachToRecyclerView(recyclerView)
        // While the row moves, ItemTouchHelper takes the list's touches and no other item touch
        // listener sees them; the list's own touch listener still does.
        recyclerView.setOnTouchListener { _, e -> end(e); false }
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                end(e)
                return false
            }
        })
    }

    private fun end(e: MotionEvent) {
        val action = e.actionMasked
        if (dragging && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            dragging = false
            if (action == MotionEvent.ACTION_UP) (dragState.moveListener as? TreeRowDrop)?.drop()
            dragState.moveListener = null
            onEnd.run()
        }
    }

    fun startDrag(holder: RecyclerView.ViewHolder) {
        dragging = true
        val item = (holder as? DraggableTreeViewHolder)?.node?.item
        dragState.moveListener = item?.let { TreeRowDrop(recyclerView.adapter as TreeNodeAdapter, it) }
        onStart.run()
        touchHelper.startDrag(holder)
    }
}
