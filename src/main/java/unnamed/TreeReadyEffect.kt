package unnamed

import app.plantree.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Launched once the tree controller exists: marks the screen ready, which builds the main screen. */
class TreeReadyEffect(@JvmField val activity: MainActivity, completion: Continuation<*>?, @JvmField val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.isEditing.value = true
    }
}
