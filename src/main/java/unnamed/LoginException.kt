package unnamed

/** A failed account login: the [stage] that failed, its [status] and the backend's error [code], if any. */
class LoginException(
    val stage: Reuse,
    val status: Int?,
    val code: String?,
    cause: Throwable? = null,
) : Exception("Login failed at $stage", cause)
