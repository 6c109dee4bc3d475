/*
 * Names a kotlinx FlowCollector of nullable values Collector, adding no behaviour.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

typealias Collector = FlowCollector<Any?>
