package unnamed

/** Drive access is being checked. */
object AuthChecking : DriveAuthorization
