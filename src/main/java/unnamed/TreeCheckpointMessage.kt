package unnamed

import kotlinx.coroutines.CompletableDeferred

/**
 * Puts a tree into the worker's trees.
 */
class TreeCheckpointMessage(val tree: Session, val done: CompletableDeferred<Unit>) : SessionMessage
