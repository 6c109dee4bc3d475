package unnamed

/** The account and this device's registration as the backend returned them at sign-in. */
data class SessionAccount(
    val accountId: String,
    val email: String,
    val displayName: String,
    val endpoint: String,
    val deviceId: String,
    val deviceName: String,
    val activeDeviceId: String?,
    val expiresAt: String,
)
