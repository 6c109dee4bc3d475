package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The app's settings holder; [scope] is the app-wide scope that outlives screens.
 */
class AppSettings(private val scope: CoroutineScope) {
    fun scope(): CoroutineScope = scope
}
