package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * An operator over the source flow, chosen by kind: 7 lets only true through, 3 lets only non-null
 * values through, 2 passes on Unit for each value; 8 passes the focused line's node id, 10 its row key,
 * 9 a page selection's pages.
 */
class MappedFlow(val source: Flow<*>, val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { value ->
            if (kind == 7) {
                if (value == true) collector.emit(value)
            } else if (kind == 3) {
                if (value != null) collector.emit(value)
            } else if (kind == 8 || kind == 10) {
                val line = value as FocusedLine
                collector.emit(if (kind == 8) line.getId() else line.getKey())
            } else if (kind == 9) {
                collector.emit((value as PageSelection).getPages())
            } else {
                collector.emit(Unit)
            }
        }
    }
}
