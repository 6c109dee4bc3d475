package unnamed

/** Signed in: the account's user, the Drive availability for it, and the stored session. */
data class AuthSuccess(
    val user: AccountInfo,
    val status: AvailabilityStatus,
    val session: StoredSession,
) : VaultState
