package unnamed

/** A sign-in is in progress. */
object AccountSigningIn : AccountState
