package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

typealias GoogleIdOption = GetGoogleIdOption
typealias CredentialRequest = GetCredentialRequest
typealias CredentialResponse = GetCredentialResponse
typealias CustomCredentialData = CustomCredential
typealias CredentialUnavailableException = NoCredentialException
typealias GoogleIdToken = GoogleIdTokenCredential
typealias CredentialParseException = GoogleIdTokenParsingException

/** A Google ID token option for the backend [clientId], bound to [nonce], offering every account on the device. */
fun GoogleIdOption(clientId: String, nonce: String) = GetGoogleIdOption(clientId, nonce, false, null, null, false, false)

/** A nonce going into the Google sign-in, or the ID token coming out of it. */
class TokenValue(val value: String)

object BundleReader {
    fun profilePictureUri(data: Bundle): Uri? =
        data.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI", Uri::class.java)
}

/** Credential Manager's credential request, as CoroutineStep's step calls it with its own continuation. */
class SignInCredentials(private val manager: CredentialManager) {
    fun getCredential(activity: Activity, request: CredentialRequest, c: Continuation<*>): Any? {
        @Suppress("UNCHECKED_CAST")
        return (suspend { manager.getCredential(activity, request) }).startCoroutineUninterceptedOrReturn(c as Continuation<CredentialResponse>)
    }
}

/**
 * The sign-in's Google assertion: [idToken] asks Credential Manager, from the activity in front,
 * for a Google ID token bound to the relay's nonce (CoroutineStep's step 14).
 */
class GoogleSignInHelper(application: Application) : Application.ActivityLifecycleCallbacks {
    val context: Context = application
    val credentialManager = SignInCredentials(CredentialManager.create(application))
    private var resumed: Activity? = null

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    suspend fun idToken(nonce: String): String {
        val step = CoroutineStep(this, checkNotNull(resumed) { "No activity to sign in from" }, null, 14)
        return (suspendCoroutineUninterceptedOrReturn<Any?> { step.invoke(TokenValue(nonce), it) } as TokenValue).value
    }

    override fun onActivityResumed(activity: Activity) {
        resumed = activity
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumed === activity) resumed = null
    }

    override fun onActivityCreated(activity: Activity, state: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
