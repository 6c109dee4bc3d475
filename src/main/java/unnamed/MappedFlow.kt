package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * An operator over the source flow, chosen by kind: 7 lets only true through, 3 lets only non-null
 * values through, 2 passes on Unit for each value.
 */
class MappedFlow(val source: Flow<*>, val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { value ->
            if (kind == 7) {
                if (value == true) collector.emit(value)
            } else if (kind == 3) {
                if (value != null) collector.emit(value)
            } else {
                collector.emit(Unit)
            }
        }
    }
}
