package unnamed

/**
 * Asks the editor to show the node's children; [dueDate] is the node's due day, 0 without one.
 */
data class ExpandNode(val dueDate: Long, val id: String)
