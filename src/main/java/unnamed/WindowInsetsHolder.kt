/*
 * Sets, or with a null callback clears, a view's window insets animation callback through
 * ViewCompat.
 */
package unnamed

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat

object WindowInsetsHolder {
    @JvmStatic
    fun setCallback(view: View, callback: WindowInsetsAnimationCompat.Callback?) {
        ViewCompat.setWindowInsetsAnimationCallback(view, callback)
    }
}
