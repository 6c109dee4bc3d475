package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** A block launched in a scope; kind 3 runs the loading screen until the tree is drawn. */
class BackgroundTask(@JvmField val owner: Any?, completion: Continuation<*>?, @JvmField val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (owner as AppLoadingAnimation).run()
    }
}
