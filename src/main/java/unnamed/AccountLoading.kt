package unnamed

/** The stored account is being read. */
object AccountLoading : AccountState
