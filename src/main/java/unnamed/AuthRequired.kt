package unnamed

/** The stored session is no longer valid; the user must sign in again. */
object AuthRequired : DriveAuthorization
