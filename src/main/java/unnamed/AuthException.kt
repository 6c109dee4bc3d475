package unnamed

/** No usable Drive access token, for [reason] (AuthMissing or AuthExpired). */
class AuthException(val reason: AuthResult) : Exception("Google Drive access is not granted")
