package unnamed

import android.os.SystemClock
import android.view.View

/**
 * Kind 3 is the header's clear-completed button: the first tap asks for a second one within a
 * second, which removes the completed nodes of the list.
 */
class HeaderClickListener(
    private val kind: Int,
    private val header: HeaderController,
    private val state: TreeState?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            3 -> if (header.active) {
                header.toast.cancel()
                header.active = false
                (state as EmptyTreeState).clearChecked()
            } else {
                header.toast.show()
                header.active = true
                // A lapse left from an earlier confirmation would end this one early.
                header.handler.removeCallbacksAndMessages(header)
                header.handler.postAtTime({ header.active = false }, header, SystemClock.uptimeMillis() + 1000)
            }
        }
    }
}
