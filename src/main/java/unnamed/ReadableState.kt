package unnamed

import kotlinx.coroutines.flow.StateFlow

/** A read-only state flow as the editor hands it out. */
typealias ReadableState = StateFlow<Any?>
