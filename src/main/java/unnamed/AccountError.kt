package unnamed

/** Reading or restoring the account failed. */
object AccountError : AccountState
