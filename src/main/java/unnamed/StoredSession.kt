package unnamed

/** The account session kept in the vault: the account and its bearer token. */
data class StoredSession(
    val account: SessionAccount,
    val token: RedactedString,
)
