package unnamed

/** The account manager as Drive's token source: [getAccessToken] never asks the user. */
class DriveAuthManager(private val auth: PlantreeAuthManager) {
    suspend fun getAccessToken(): TokenResponse = when (val result = auth.getAccessToken()) {
        is Available -> TokenResult(result.token)
        SignedOut -> TokenMissing
        PermissionRequired -> TokenExpired
        is Unavailable -> TokenRefreshRequired(result.error)
    }

    suspend fun clearToken(token: String) = auth.clearToken(token)
}
