/*
 * Registers an enabled back-press handler bound to a lifecycle owner, for Java callers.
 */
package unnamed

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.lifecycle.LifecycleOwner

object BackHandlers {
    /**
     * The handler gets the callback itself, so it can disable or remove it.
     */
    @JvmStatic
    fun addCallback(
        dispatcher: OnBackPressedDispatcher,
        owner: LifecycleOwner,
        onBackPressed: (OnBackPressedCallback) -> Any?,
    ): OnBackPressedCallback = dispatcher.addCallback(owner, true) { onBackPressed(this) }
}
