package unnamed

import android.app.Activity
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Tracks whether the soft keyboard is shown. The window's insets and the keyboard's animations
 * reach it through onInsets and the syncer; the sync runnable then publishes the visibility on
 * imeVisibleState once no show or hide request is pending.
 */
class KeyboardController(@JvmField val view: View, @JvmField val logger: MainThreadPoster) {
    @JvmField val activity: Activity = view.context as Activity
    @JvmField val pendingRequests = LinkedHashSet<Any>()
    @JvmField val imeVisibleState = MutableStateFlow(false)
    @JvmField val stateFlow: StateFlow<Boolean> = imeVisibleState
    @JvmField val syncRunnable = DeferredRunnable(1, this)
    @JvmField var syncer: ImeInsetsSyncer? = null

    init {
        val syncer = ImeInsetsSyncer(view, WindowInsetsCompat.CONSUMED, syncRunnable)
        this.syncer = syncer
        WindowInsetsHolder.setCallback(activity.window.decorView, syncer)
    }

    fun onInsets(insets: WindowInsetsCompat) {
        syncer?.insets = insets
        view.removeCallbacks(syncRunnable)
        view.post(syncRunnable)
    }

    /** Hides the keyboard when the screen goes away. */
    fun release() {
        WindowCompat.getInsetsController(activity.window, view).hide(WindowInsetsCompat.Type.ime())
    }
}
