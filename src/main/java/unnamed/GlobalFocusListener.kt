package unnamed

import android.view.View
import android.view.ViewTreeObserver

/** Publishes the view that takes the focus in the activity as the holder's state. */
class GlobalFocusListener(private val holder: ViewStateHolder) : ViewTreeObserver.OnGlobalFocusChangeListener {
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        holder.state.value = newFocus
    }
}
