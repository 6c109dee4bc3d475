package unnamed

/** The user has not granted Drive access yet. */
object PermissionRequired : AvailabilityResult
