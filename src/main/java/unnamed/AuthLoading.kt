package unnamed

/** The stored account is being read. */
object AuthLoading : DriveAuthorization
