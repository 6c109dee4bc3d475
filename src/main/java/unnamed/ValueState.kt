package unnamed

import kotlinx.coroutines.flow.StateFlow

/** kotlinx's StateFlow of a model's value. */
typealias ValueState = StateFlow<*>
