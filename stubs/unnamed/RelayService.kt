package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation

/**
 * Stand-in for the relay service behind the account sign-in, the MCP server's connection and the
 * choice of the account's active device. The app holds no relay host (its REST base URL is a
 * placeholder), so the sign-in is refused at its first stage, a device selection changes nothing,
 * and a connection run holds no tunnel: it waits until the server is stopped.
 */
object RelayService {
    suspend fun signIn(clientId: String, deviceName: String, appVersion: String, openBrowser: (String) -> Unit): StoredSession =
        throw LoginException(Reuse.CREATE_NONCE, null, "relay_unavailable")

    suspend fun selectDevice() {
        Log.w("PlantreeRelay", "No relay to select this device with")
    }

    suspend fun connect(scope: CoroutineScope) {
        awaitCancellation()
    }
}
