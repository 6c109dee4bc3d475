package unnamed

/** The account state has not been read yet. */
object AccountIdle : AccountState
