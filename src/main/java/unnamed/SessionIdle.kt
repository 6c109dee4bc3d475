package unnamed

/** The storage worker's state once every queued command is handled. */
object SessionIdle
