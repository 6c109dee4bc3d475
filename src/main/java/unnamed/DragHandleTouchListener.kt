/*
 * Starts dragging a row the moment its handle is pressed.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Pressing a row's drag handle starts dragging the row. */
class DragHandleTouchListener(val adapter: TreeNodeAdapter, val holder: DraggableTreeViewHolder) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Only the press starts a drag; other events return false and pass on unconsumed, while
        // the press itself is consumed.
        if (event.actionMasked != MotionEvent.ACTION_DOWN) return false
        adapter.dragHelper.startDrag(holder)
        return true
    }
}
