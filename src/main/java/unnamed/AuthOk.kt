package unnamed

/** A backup location may be used now. */
object AuthOk : AuthResult
