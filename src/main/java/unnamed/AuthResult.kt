package unnamed

/** The outcome of asking for Drive access for the signed-in account. */
sealed interface AuthResult
