package unnamed

import kotlinx.coroutines.flow.Flow

/** The tree for the screen's current list, as a flow that the main screen collects. */
interface TreeLoader : Flow<Any?>
