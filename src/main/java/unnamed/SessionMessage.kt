package unnamed

/**
 * What the storage session's worker takes from its queue.
 */
sealed interface SessionMessage
