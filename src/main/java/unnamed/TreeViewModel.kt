package unnamed

import kotlinx.coroutines.flow.Flow

/** The tree editor as the screen sees it: the flow of its states. */
interface TreeViewModel : Flow<TreeState>
