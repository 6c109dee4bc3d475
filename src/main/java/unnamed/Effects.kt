package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn

/** Starts a view's effect: collects [flow] in [scope] until the scope ends. */
object Effects {
    @JvmStatic
    fun launchEffect(flow: Flow<*>, scope: CoroutineScope): Job = flow.launchIn(scope)
}
