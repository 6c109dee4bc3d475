package unnamed

/** Drive access granted. */
object Authorized : AuthResult
