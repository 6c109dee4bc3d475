package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A read-only view of a state flow, kept with the mutable [flow] behind it. */
class StateHolder(@JvmField val flow: MutableStateFlow<Any?>) : StateFlow<Any?> by flow
