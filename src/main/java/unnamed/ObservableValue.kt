package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A state that is read at any time and collected as a flow that never completes. */
interface ObservableValue : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>): Nothing

    fun getValue(): Any?
}
