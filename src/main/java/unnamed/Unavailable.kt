package unnamed

/** No token could be had, for [error]. */
class Unavailable(val error: Throwable) : AvailabilityResult
