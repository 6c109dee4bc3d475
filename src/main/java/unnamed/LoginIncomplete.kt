package unnamed

/** A sign-in was started but not finished. */
object LoginIncomplete : DriveAuthorization
