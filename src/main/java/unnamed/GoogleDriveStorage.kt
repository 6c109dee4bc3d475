/*
 * Hands Drive storage operations to an uploader, passing each call an access token taken from the
 * auth manager. Upload, upload from an offset, delete and the generic request all run through
 * executeWithRetry. It gets a token via extractToken and, on an HTTP 401, clears that token and
 * retries once with a newly fetched one. checkAuthorization reads the same token states but
 * returns a status instead of throwing.
 */
package unnamed

import java.io.File
import java.net.HttpURLConnection

class GoogleDriveStorage(
    private val driveApi: DriveAuthManager,
    private val uploader: MigrationSession,
) : TransferStorage {

    override val type: StorageType
        get() = StorageType.GOOGLE_DRIVE

    override suspend fun uploadFile(request: UploadRequest, file: File) {
        executeWithRetry { token ->
            uploader.upload(token, request, file)
        }
    }

    override suspend fun uploadFromOffset(offset: Long, file: File) {
        executeWithRetry { token ->
            uploader.uploadFromOffset(token, offset, file)
        }
    }

    override suspend fun removeFile(request: UploadRequest) {
        executeWithRetry { token ->
            uploader.delete(token, request)
        }
    }

    override suspend fun runRequest(): Any? = executeWithRetry { token ->
        uploader.runRequest(token)
    }

    override suspend fun checkAuthorization(): AuthResult =
        when (driveApi.getAccessToken()) {
            is TokenResult     -> AuthOk
            TokenMissing       -> AuthMissing
            // A token that needs a refresh is reported the same as an expired one.
            TokenExpired, is TokenRefreshRequired -> AuthExpired
        }

    // Runs the block with the current token; on 401 the token is cleared and the block is retried once.
    suspend fun <T> executeWithRetry(block: suspend (String) -> T): T {
        val token = extractToken(driveApi.getAccessToken())
        try {
            return block(token)
        } catch (e: DriveApiException) {
            if (e.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                // The rejected token is cleared before a new one is requested.
                driveApi.clearToken(token)
                // The retry is not guarded, so a second 401 or an AuthException from extractToken
                // reaches the caller.
                return block(extractToken(driveApi.getAccessToken()))
            }
            throw e
        }
    }

    companion object {

        /**
         * Converts any state without a usable token into an AuthException.
         */
        fun extractToken(response: TokenResponse): String =
            when (response) {
                is TokenResult  -> response.token
                TokenMissing    -> throw AuthException(AuthMissing)
                TokenExpired,
                is TokenRefreshRequired -> throw AuthException(AuthExpired)
            }

    }
}
