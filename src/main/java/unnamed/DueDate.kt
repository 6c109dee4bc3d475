package unnamed

/** A node's scheduled day, as the start of that day in milliseconds. */
class DueDate(@JvmField val millis: Long)
