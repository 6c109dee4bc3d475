package unnamed

import kotlinx.coroutines.flow.StateFlow

/** One input of the editor as a state: its current value and its changes. */
typealias StateHolder = StateFlow<Any?>
