package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * kind 1: keeps the tree list's rows clear of the filters sheet. Each row that comes on screen
 * sets the list's bottom padding to the collapsed sheet's height while the sheet is shown, else
 * to 0, so the last rows can be scrolled above it.
 */
class ChildAttachListener(
    @JvmField val kind: Int,
    @JvmField val sheet: EventBatchBuilder,
) : RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) {
        val list = view.parent as? RecyclerView ?: return
        val container = (sheet.transportName as EditorBinding).bottomSheet.container
        val padding = if (container.visibility == View.VISIBLE) {
            (sheet.eventCode as BottomSheetBehavior<*>).peekHeight
        } else {
            0
        }
        if (list.paddingBottom != padding) {
            list.setPadding(list.paddingLeft, list.paddingTop, list.paddingRight, padding)
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {}
}
