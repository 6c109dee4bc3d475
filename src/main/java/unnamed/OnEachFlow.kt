package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/** The flow upstream with action (a suspending block taking the value) run on each value before it is passed on. */
@Suppress("UNCHECKED_CAST")
class OnEachFlow(upstream: Flow<*>, action: Any, @Suppress("UNUSED_PARAMETER") kind: Int) :
    Flow<Any?> by (upstream as Flow<Any?>).onEach(action as suspend (Any?) -> Unit)
