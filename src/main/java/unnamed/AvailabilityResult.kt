package unnamed

/** The outcome of fetching a Drive access token without asking the user. */
sealed interface AvailabilityResult
