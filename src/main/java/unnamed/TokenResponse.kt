package unnamed

/** A Drive access token lookup's outcome. */
sealed interface TokenResponse
