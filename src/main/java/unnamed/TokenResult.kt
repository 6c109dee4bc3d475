package unnamed

/** A Drive access token. */
class TokenResult(val token: String) : TokenResponse
