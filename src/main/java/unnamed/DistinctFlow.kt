package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/** The flow upstream without values that [equivalence] finds the same as the one just passed on. */
@Suppress("UNCHECKED_CAST")
class DistinctFlow(upstream: Flow<*>, equivalence: (Any?, Any?) -> Boolean) :
    Flow<Any?> by (upstream as Flow<Any?>).distinctUntilChanged(equivalence)
