package unnamed

import kotlinx.coroutines.flow.StateFlow

/**
 * What get_tasks reads: the live tree of main, unsaved editor changes included, and today's epoch
 * day, which decides whether a repeating node counts as done.
 */
class McpTransport(val tree: StateFlow<NodeTree>, val today: StateFlow<Long>)
