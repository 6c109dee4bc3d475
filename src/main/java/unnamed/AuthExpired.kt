package unnamed

/** Drive access was not granted or could not be had. */
object AuthExpired : AuthResult
