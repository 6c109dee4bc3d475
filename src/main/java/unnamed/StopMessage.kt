package unnamed

/**
 * Ends the worker's loop.
 */
object StopMessage : SessionMessage
