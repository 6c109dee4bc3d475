/*
 * Hands Java callers Android's main-thread coroutine dispatcher through a static getter.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

object DispatcherProvider {
    @JvmStatic
    val main: MainCoroutineDispatcher
        get() = Dispatchers.Main
}
