package unnamed

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

/**
 * The loading screen: the logo pulses until the tree list draws its first frame, then the loading
 * screen goes away.
 */
class AppLoadingAnimation(@JvmField val binding: TreeLaunchParams, @JvmField val scope: CoroutineScope) {
    private val frameReady = CompletableDeferred<Unit>()

    suspend fun run() {
        val pulse = ObjectAnimator.ofFloat(binding.loadingLogo, View.ALPHA, 1f, 0.4f)
        pulse.duration = 600L
        pulse.repeatMode = ValueAnimator.REVERSE
        pulse.repeatCount = ValueAnimator.INFINITE
        pulse.start()
        try {
            frameReady.await()
        } finally {
            pulse.cancel()
        }
        binding.loadingScreen.visibility = View.GONE
    }

    fun onTreeFrameReady() {
        frameReady.complete(Unit)
    }
}
