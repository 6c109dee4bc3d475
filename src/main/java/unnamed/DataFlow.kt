package unnamed

import kotlinx.coroutines.flow.Flow

/** One input flow of a combine. */
typealias DataFlow = Flow<*>
