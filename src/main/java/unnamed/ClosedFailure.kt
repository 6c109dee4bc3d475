package unnamed

/** A failed outcome, carrying the error that ended it. */
class ClosedFailure(@JvmField val exception: Throwable)
