package unnamed

/** No account is signed in. */
object SignedOut : AvailabilityResult, DriveAuthorization
