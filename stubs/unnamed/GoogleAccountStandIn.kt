package unnamed

import android.content.Context
import android.os.CancellationSignal
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.Base64
import java.util.concurrent.Executor
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Stand-in for the device's Google account provider behind Credential Manager (Google's sign-in
 * service is not here). The manifest names it as the credential provider, which Credential Manager
 * takes when the device has no credential service of its own: the README's start and the tests
 * leave out the host's, which never answers. A Google ID token request is answered for one made-up
 * account with an unsigned ID token carrying the request's client id and nonce; clearing the
 * credential state succeeds.
 */
class GoogleAccountStandIn(context: Context) : CredentialProvider {
    override fun isAvailableOnDevice() = true

    override fun onGetCredential(
        context: Context, request: GetCredentialRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
    ) {
        val option = request.credentialOptions.filterIsInstance<GetGoogleIdOption>().firstOrNull()
        executor.execute {
            if (option == null) {
                callback.onError(NoCredentialException())
            } else {
                val claims = JsonObject(mapOf("iss" to "https://accounts.google.com", "aud" to option.serverClientId, "sub" to SUBJECT,
                    "email" to EMAIL, "name" to NAME, "nonce" to option.nonce).mapValues { JsonPrimitive(it.value) })
                val idToken = listOf("""{"alg":"none","typ":"JWT"}""", claims.toString(), "")
                    .joinToString(".") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) }
                callback.onResult(GetCredentialResponse(GoogleIdTokenCredential(EMAIL, idToken, NAME, null, null, null, null)))
            }
        }
    }

    override fun onCreateCredential(
        context: Context, request: CreateCredentialRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>,
    ) = executor.execute { callback.onError(CreateCredentialUnsupportedException()) }

    override fun onClearCredential(
        request: ClearCredentialStateRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>,
    ) = executor.execute { callback.onResult(null) }

    companion object {
        const val SUBJECT = "100000000000000000001"
        const val EMAIL = "ada@example.com"
        const val NAME = "Ada Lovelace"
    }
}
