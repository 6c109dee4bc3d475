package unnamed

/** No account is signed in. */
object TokenMissing : TokenResponse
