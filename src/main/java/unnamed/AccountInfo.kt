package unnamed

/** The signed-in user as shown in settings. */
data class AccountInfo(
    @JvmField val displayName: String?,
    @JvmField val email: String?,
)
