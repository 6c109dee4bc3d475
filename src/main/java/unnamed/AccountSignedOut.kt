package unnamed

/** No account is signed in. */
object AccountSignedOut : AccountState
