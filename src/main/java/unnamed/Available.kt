package unnamed

/** A Drive access token. */
class Available(val token: String) : AvailabilityResult
