package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** A collector of the editor's states. */
typealias TreeStateCollector = FlowCollector<TreeState>
