package unnamed

import kotlinx.coroutines.flow.StateFlow

/** A value that is read at any time and collected as it changes. */
typealias ReadableState = StateFlow<Any?>
