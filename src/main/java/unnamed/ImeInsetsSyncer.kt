package unnamed

import android.view.View
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Follows the keyboard's show and hide animations: keeps the latest insets, and once an animation
 * ends posts the sync that publishes whether the keyboard is visible.
 */
class ImeInsetsSyncer(
    @JvmField val view: View,
    @JvmField var insets: WindowInsetsCompat,
    private val sync: Runnable,
) : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>,
    ): WindowInsetsCompat {
        this.insets = insets
        return insets
    }

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        view.removeCallbacks(sync)
        view.post(sync)
    }
}
