package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.identity.AuthorizationClient
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

/**
 * Stand-in for Google's authorization service behind Play services' AuthorizationClient (not here).
 * It answers a request for the device's Google account (the Google account stand-in's) with an
 * access token for the requested scopes once the account has consented to them; before that it
 * asks for consent with a PendingIntent, whose answer ([consent]) grants them. A token stays cached
 * until it is cleared; [expireTokens] makes the cached ones stale, as their expiry does, and Drive's
 * stand-in takes only live ones ([isLive]). [install] makes the app's AuthClient hand it out.
 */
class GoogleAuthorizationStandIn(private val context: Context) : AuthorizationClient by Identity.getAuthorizationClient(context) {
    override fun authorize(request: AuthorizationRequest): Task<AuthorizationResult> =
        try {
            Tasks.forResult(result(request.account?.name, request.requestedScopes.map { it.scopeUri }))
        } catch (error: ApiException) {
            Tasks.forException(error)
        }

    /** The consent screen's answer: the token once it granted the scopes. */
    override fun getAuthorizationResultFromIntent(data: Intent?): AuthorizationResult {
        val scopes = data?.getStringArrayListExtra(EXTRA_SCOPES) ?: throw ApiException(Status(CommonStatusCodes.CANCELED))
        val result = result(data.getStringExtra(EXTRA_ACCOUNT), scopes)
        if (result.accessToken == null) throw ApiException(Status(CommonStatusCodes.CANCELED))
        return result
    }

    fun clearToken(token: String?): Task<Void> {
        synchronized(Companion) { tokens.values.remove(token) }
        return Tasks.forResult(null)
    }

    private fun result(account: String?, scopes: List<String>): AuthorizationResult = synchronized(Companion) {
        if (account != GoogleAccountStandIn.EMAIL) {
            throw ApiException(Status(CommonStatusCodes.SIGN_IN_REQUIRED, "No Google account $account on this device"))
        }
        if (!granted.containsAll(scopes)) {
            val ask = Intent(ACTION_CONSENT).setPackage(context.packageName)
                .putExtra(EXTRA_ACCOUNT, account).putStringArrayListExtra(EXTRA_SCOPES, ArrayList(scopes))
            return AuthorizationResult(null, null, null, emptyList(), null, PendingIntent.getActivity(context, 0, ask, PendingIntent.FLAG_IMMUTABLE))
        }
        val token = tokens.getOrPut(account) { "ya29.standin-" + UUID.randomUUID() }
        return AuthorizationResult(null, token, null, scopes, null, null)
    }

    companion object {
        const val ACTION_CONSENT = "unnamed.GoogleAuthorizationStandIn.CONSENT"
        const val EXTRA_ACCOUNT = "account"
        const val EXTRA_SCOPES = "scopes"
        const val DRIVE_APPDATA = "https://www.googleapis.com/auth/drive.appdata"

        private val granted = mutableSetOf<String>()
        private val tokens = mutableMapOf<String, String>()
        private val stale = mutableSetOf<String>()

        fun install() {
            AuthClient.standIn = { GoogleAuthorizationStandIn(it) }
        }

        /** Puts Play services' client back and forgets every grant and token. */
        fun uninstall() = synchronized(this) {
            AuthClient.standIn = null
            granted.clear()
            tokens.clear()
            stale.clear()
        }

        /** The user grants [scopes] to the device's account. */
        fun grant(vararg scopes: String) = synchronized(this) { granted.addAll(scopes) }

        /** The consent screen that [ask] opens, answered "Allow": the answer the app reads the token from. */
        fun consent(ask: Intent): Intent {
            val scopes = ask.getStringArrayListExtra(EXTRA_SCOPES)!!
            grant(*scopes.toTypedArray())
            return Intent().putExtra(EXTRA_ACCOUNT, ask.getStringExtra(EXTRA_ACCOUNT)).putStringArrayListExtra(EXTRA_SCOPES, scopes)
        }

        fun expireTokens() = synchronized(this) { stale.addAll(tokens.values) }

        fun isLive(token: String) = synchronized(this) { token in tokens.values && token !in stale }
    }
}
