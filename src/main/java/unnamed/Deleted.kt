package unnamed

/**
 * The node [nodeId] was deleted with its subtree.
 */
class Deleted(val nodeId: String) : DeleteResult()
