package unnamed

import android.view.Window
import androidx.core.view.WindowCompat

object WindowSetup {
    /** The window draws behind the system bars; the views apply the insets themselves. */
    @JvmStatic
    fun configure(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }
}
