package unnamed

/** Drive access could not be asked for or was refused. */
class SignInFailure(val error: Throwable) : AuthResult
