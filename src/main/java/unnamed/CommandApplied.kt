package unnamed

/**
 * Ack of an applied command: the tree's head sequence and the journal sequence of the commit.
 */
class CommandApplied(val headSequence: Long, val seq: Long)
