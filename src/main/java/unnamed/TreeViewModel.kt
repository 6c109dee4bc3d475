package unnamed

import kotlinx.coroutines.flow.Flow

/** The tree editor as the screen sees it: the flow of its states. */
interface TreeViewModel : Flow<TreeState> {
    /** The pending text edits of the tree's lines. */
    fun selection(): TreeSelection

    /** The editor's actions, as a state. */
    fun actions(): ReadableState
}
