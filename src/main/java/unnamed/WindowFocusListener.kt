package unnamed

import android.app.Activity
import android.view.ViewTreeObserver

/** Publishes the activity's focused view when its window gains the focus, and none when it loses it. */
class WindowFocusListener(private val holder: ViewStateHolder) : ViewTreeObserver.OnWindowFocusChangeListener {
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        holder.state.value = if (hasFocus) (holder.lock as Activity).currentFocus else null
    }
}
