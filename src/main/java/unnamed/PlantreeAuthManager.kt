/*
 * Signs the user in through a browser pairing flow, gets Google authorization for the Drive
 * app-data scope, and signs out. It also exposes the store's sign-in state as a flow. Most
 * operations first wait for the dependencies to be ready. Authorization steps write an
 * availability status back into the signed-in state through setAuthStatus. Coroutine cancellation
 * is always rethrown, while other failures are turned into result values or ignored.
 */
package unnamed

import android.accounts.Account
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.credentials.CredentialManager
import app.plantree.R
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.google.android.gms.auth.api.identity.ClearTokenRequest
import com.google.android.gms.auth.api.identity.clearToken
import com.google.android.gms.common.api.Scope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.tasks.await
import java.util.concurrent.CancellationException

class PlantreeAuthManager(
    val application: Application,
    @JvmField val dependencies: AuthDependencies,
) : AuthFlow {
    /**
     * Used only to clear saved credential state on sign-out.
     */
    val sessionSyncer = CredentialManager.create(application)
    val authClient = AuthClient.of(application)

    override val value: VaultState
        get() = dependencies.store.state.value

    /**
     * Delegates to the store's state flow, so collecting never returns normally, which matches the
     * Nothing return type.
     */
    override suspend fun collect(collector: FlowCollector<VaultState?>): Nothing {
        dependencies.store.state.collect(collector)
    }

    suspend fun syncSession() {
        dependencies.awaitReady()
        // The store signs out before credentials are cleared, so the local session ends even if
        // clearing fails.
        dependencies.store.signOut()
        // Clearing the stored credential is best effort; failures are ignored.
        try { sessionSyncer.clearCredentialState(CredentialClearRequest()) } catch (error: CancellationException) { throw error } catch (error: Throwable) {}
    }

    suspend fun signInInteractive(activity: Activity): Any? {
        return try {
            dependencies.awaitReady()
            // Control characters are dropped, the text is trimmed and capped at 80 characters. For
            // example, an empty manufacturer and model give " ", which trims to blank and becomes
            // "Android".
            val deviceName = run {
                val raw = "${Build.MANUFACTURER} ${Build.MODEL}"
                    .filter { !it.isISOControl() }
                    .trim()
                    .take(80)
                raw.ifBlank { "Android" }
            }
            val appVersion = application.packageManager
                .getPackageInfo(application.packageName, 0)
                .versionName ?: "0"

            // The store calls openBrowser with the pairing URL it builds, and the URL is launched
            // as a view intent from the given activity.
            dependencies.store.login(
                clientId = dependencies.config.clientId(),
                deviceName = deviceName,
                appVersion = appVersion,
                openBrowser = { url -> openPairingUrl(activity, url) },
            )
        } catch (error: CancellationException) {
            // Rethrown so cancellation reaches the caller instead of becoming a failure value.
            throw error
        } catch (error: LoginException) {
            val reason = error.stage
            Log.w("PlantreeAuth", "Login failed stage=$reason status=${error.status} code=${error.code}")
            // Each login stage maps to its own localized message, with the error status filled
            // into it.
            val message = when (reason) {
                Reuse.CREATE_NONCE -> application.getString(R.string.mcp_login_nonce_failed, error.status)
                Reuse.GOOGLE_ASSERTION -> application.getString(R.string.mcp_login_google_failed, error.status)
                Reuse.EXCHANGE_ASSERTION -> application.getString(R.string.mcp_login_exchange_failed, error.status)
                Reuse.PERSIST_VAULT -> application.getString(R.string.mcp_login_storage_failed, error.status)
            }
            ClosedFailure(IllegalStateException(message))
        } catch (error: Exception) {
            // Any other error gives a generic incomplete-login message, and the original exception
            // is not kept.
            ClosedFailure(IllegalStateException(application.getString(R.string.mcp_login_incomplete)))
        }
    }

    fun openPairingUrl(activity: Activity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    suspend fun signIn(): AuthResult {
        dependencies.awaitReady()
        // Only a signed-in state can be authorized, and the status moves to CHECKING before the
        // request.
        if (dependencies.store.state.value !is AuthSuccess) {
            return SignInFailure(IllegalStateException("Google user is signed out"))
        }
        setAuthStatus(AvailabilityStatus.CHECKING)
        return try {
            // Passing true lets a pending consent intent come back as IntentRequired for the
            // caller to launch.
            toResult(authClient.authorize(buildAuthRequest()).await(), true)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            setAuthStatus(AvailabilityStatus.UNAVAILABLE)
            SignInFailure(error)
        }
    }

    suspend fun getAccessToken(): AvailabilityResult {
        dependencies.awaitReady()
        if (dependencies.store.state.value !is AuthSuccess) return SignedOut
        return try {
            val result = authClient.authorize(buildAuthRequest()).await()
            // A pending intent means consent is still needed, and here only PermissionRequired is
            // reported, without the intent.
            if (result.pendingIntent != null) {
                setAuthStatus(AvailabilityStatus.NEEDS_PERMISSION)
                return PermissionRequired
            }
            val token = result.accessToken ?: throw IllegalArgumentException("Google authorization returned no access token")
            setAuthStatus(AvailabilityStatus.AVAILABLE)
            Available(token)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            setAuthStatus(AvailabilityStatus.UNAVAILABLE)
            Unavailable(error)
        }
    }

    /**
     * Does not wait for readiness, and every failure except cancellation is ignored.
     */
    suspend fun clearToken(token: String) {
        try {
            authClient.clearToken(ClearTokenRequest.builder().setToken(token).build()).await()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {}
    }

    fun buildAuthRequest(): AuthorizationRequest {
        val state = dependencies.store.state.value
        // Throws IllegalStateException when the state is not signed in or has no email. Inside
        // signIn and getAccessToken, that exception becomes a failure result.
        val email = checkNotNull((state as? AuthSuccess)?.user?.email)
        return AuthorizationRequest.builder()
            .setRequestedScopes(listOf(Scope("https://www.googleapis.com/auth/drive.appdata")))
            .setAccount(Account(email, "com.google"))
            .build()
    }

    fun setAuthStatus(status: AvailabilityStatus) {
        val dep = dependencies.store
        // Does nothing when not signed in. Otherwise it rebuilds the state with the same user and
        // session and the new status.
        val signedIn = dep.state.value as? AuthSuccess ?: return
        dep.mutableState.value = AuthSuccess(signedIn.user, status, signedIn.session)
    }

    /**
     * Checks run in order. A pending intent counts only when requestAuthorization is true, so with
     * false, a pending intent and no token, the call throws.
     */
    fun toResult(result: AuthorizationResult, requestAuthorization: Boolean): AuthResult = when {
        result.pendingIntent != null && requestAuthorization -> {
            setAuthStatus(AvailabilityStatus.NEEDS_PERMISSION)
            IntentRequired(checkNotNull(result.pendingIntent))
        }
        result.accessToken != null -> {
            setAuthStatus(AvailabilityStatus.AVAILABLE)
            Authorized
        }
        else -> throw IllegalArgumentException("Google authorization returned no access token")
    }
}
