package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** The latest values of two flows, combined by transform on each change of either (kotlinx combine). */
class CalendarFlowCollector(
    first: Flow<*>,
    second: Flow<*>,
    transform: suspend (Any?, Any?) -> Any?,
    kind: Int,
) : Flow<Any?> by combine(first, second, transform)
