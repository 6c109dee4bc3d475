package unnamed

/**
 * The node [nodeId] was created in main, but setting its text failed with [code].
 */
class PartiallyCreated(val nodeId: String, val code: String) : CreateResult()
