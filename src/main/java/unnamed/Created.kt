package unnamed

/**
 * The node [nodeId] was created in main and given its text.
 */
class Created(val nodeId: String) : CreateResult()
