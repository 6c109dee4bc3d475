package unnamed

/** The account has not granted Drive access. */
object TokenExpired : TokenResponse
