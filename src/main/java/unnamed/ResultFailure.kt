package unnamed

/** A block's failure, held as its outcome in place of a value. */
class ResultFailure(@JvmField val exception: Throwable)
