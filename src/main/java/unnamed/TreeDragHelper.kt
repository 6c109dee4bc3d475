package unnamed

import android.view.MotionEvent
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Row drags of the tree list, through ItemTouchCallback's tree mode: [onStart] runs when a drag
 * starts and [onEnd] when the finger lets go; the drop place goes to [dragState]'s move listener
 * while the row moves.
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
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                val action = e.actionMasked
                if (dragging && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                    dragging = false
                    onEnd.run()
                }
                return false
            }
        })
    }

    fun startDrag(holder: RecyclerView.ViewHolder) {
        dragging = true
        onStart.run()
        touchHelper.startDrag(holder)
    }
}
