package unnamed

/** Drive access could not be asked for or was refused. */
class SignInFailure(@JvmField val error: Throwable) : AuthResult
