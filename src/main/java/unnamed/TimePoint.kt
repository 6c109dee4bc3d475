package unnamed

/** A moment of the wall clock, in milliseconds since the epoch. */
class TimePoint(@JvmField val time: Long)
