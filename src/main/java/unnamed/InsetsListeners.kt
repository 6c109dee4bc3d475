/*
 * Sets a view's window-insets listener through ViewCompat so Java callers can reach it statically.
 */
package unnamed

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat

object InsetsListeners {
    @JvmStatic
    fun set(view: View, listener: OnApplyWindowInsetsListener?) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener)
    }
}
