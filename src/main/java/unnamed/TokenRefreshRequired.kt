package unnamed

/** No token could be had, for [error]. */
class TokenRefreshRequired(val error: Throwable) : TokenResponse
