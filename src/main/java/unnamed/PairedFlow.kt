package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** The latest values of two flows, joined by transform (a suspending block of both) each time either changes. */
@Suppress("UNCHECKED_CAST")
class PairedFlow(first: Flow<*>, second: Flow<*>, transform: Any, @Suppress("UNUSED_PARAMETER") kind: Int) :
    Flow<Any?> by combine(first as Flow<Any?>, second as Flow<Any?>, transform as suspend (Any?, Any?) -> Any?)
