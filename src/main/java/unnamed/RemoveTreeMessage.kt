package unnamed

import kotlinx.coroutines.CompletableDeferred

/**
 * Takes a tree out of the worker's trees.
 */
class RemoveTreeMessage(val treeId: String, val done: CompletableDeferred<Unit>) : SessionMessage
