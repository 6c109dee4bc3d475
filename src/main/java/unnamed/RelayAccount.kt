/*
 * Each call posts a JSON object of string fields through RequestHandlerCoroutine and reads the
 * answer as a JsonObject. signIn chains three stages, each feeding the next: the nonce goes to
 * GoogleSignInHelper, then together with the returned ID token to the exchange, whose answer
 * becomes a StoredSession. selectDevice takes an existing session and returns a copy carrying the
 * relay's active device.
 */
package unnamed

import android.content.Context
import app.plantree.R
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.http.HttpMethod
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlin.coroutines.cancellation.CancellationException

/**
 * The relay's account calls through [api]: [signIn] runs the login's stages (a nonce, the Google
 * assertion bound to it, its exchange for the device session), a failure naming its stage, and
 * [selectDevice] makes this device the account's active one.
 */
class RelayAccount(private val api: ApiClient, private val google: GoogleSignInHelper) {
    suspend fun signIn(clientId: String, deviceName: String, appVersion: String, installationId: String): StoredSession {
        // The nonce request carries no token and an empty body.
        val nonce = stage(Reuse.CREATE_NONCE) { JsonNodes.stringField(call(NONCE_PATH, null, emptyMap()), "nonce") }
        val idToken = stage(Reuse.GOOGLE_ASSERTION) { google.idToken(nonce) }
        return stage(Reuse.EXCHANGE_ASSERTION) {
            val answer = call(EXCHANGE_PATH, null, mapOf("idToken" to idToken, "nonce" to nonce, "clientId" to clientId,
                "deviceName" to deviceName, "appVersion" to appVersion, "installationId" to installationId))
            // Every field but activeDeviceId is required; a missing or null one throws inside the
            // stage and so becomes a LoginException of EXCHANGE_ASSERTION with no status.
            StoredSession(SessionAccount(answer.text("accountId")!!, answer.text("email")!!, answer.text("displayName")!!,
                answer.text("endpoint")!!, answer.text("deviceId")!!, answer.text("deviceName")!!, answer.text("activeDeviceId"),
                answer.text("expiresAt")!!), RedactedString(answer.text("token")!!))
        }
    }

    suspend fun selectDevice(session: StoredSession): StoredSession {
        val answer = call(SELECT_DEVICE_PATH, session.token, mapOf("deviceId" to session.account.deviceId))
        // Only activeDeviceId changes, and a missing or null value in the answer clears it.
        return session.copy(account = session.account.copy(activeDeviceId = answer.text("activeDeviceId")))
    }

    private suspend fun call(path: String, token: AuthToken?, body: Map<String, String>): JsonObject = coroutineScope {
        RequestHandlerCoroutine().runRequest(this, api, path, HttpMethod.Post, token, JsonObject(body.mapValues { JsonPrimitive(it.value) })) as JsonObject
    }

    /**
     * A JSON null or a non-primitive value counts as absent.
     */
    private fun JsonObject.text(name: String): String? = (get(name) as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content

    private suspend fun <T> stage(stage: Reuse, block: suspend () -> T): T = try {
        block()
    } catch (error: CancellationException) {
        throw error
    } catch (error: ApiException) {
        throw LoginException(stage, error.status, error.code, error)
    } catch (error: Exception) {
        throw LoginException(stage, null, null, error)
    }

    companion object {
        const val NONCE_PATH = "/v1/auth/nonce"
        const val EXCHANGE_PATH = "/v1/auth/google"
        const val SELECT_DEVICE_PATH = "/v1/devices/active"

        /** The relay's base URL: the "relay" settings' base_url, else the app's relay_base_url. */
        fun baseUrl(context: Context): String =
            context.getSharedPreferences("relay", Context.MODE_PRIVATE).getString("base_url", null) ?: context.getString(R.string.relay_base_url)

        /**
         * Each call builds a new CIO client with the base URL read at that moment.
         */
        fun create(context: Context, google: GoogleSignInHelper) = RelayAccount(ApiClient(HttpClient(CIO), Json, baseUrl(context)), google)
    }
}
