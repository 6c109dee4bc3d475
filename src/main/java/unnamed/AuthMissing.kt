package unnamed

/** A backup location is not set up: no folder picked, or no account signed in. */
object AuthMissing : AuthResult
