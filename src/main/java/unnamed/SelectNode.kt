package unnamed

/**
 * Asks the editor to focus the node.
 */
data class SelectNode(val id: String)
