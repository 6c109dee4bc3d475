package unnamed

import android.view.View

/** The tree list leaving the window ([kind] 6): the pending focus of a title is dropped. */
class TreeAttachStateListener(val kind: Int, val adapter: TreeNodeAdapter) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
    }

    override fun onViewDetachedFromWindow(view: View) {
        view.removeCallbacks(adapter.focusRunnable)
    }
}
