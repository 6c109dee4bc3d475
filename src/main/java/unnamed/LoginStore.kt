package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The account vault: its state, the login that fills it and the sign-out that empties it. */
interface LoginStore {
    val state: StateFlow<VaultState>
    val mutableState: MutableStateFlow<VaultState>

    /**
     * Signs this device in to the app's account as [deviceName] running [appVersion]; [openBrowser]
     * opens a pairing page when the login needs one. Fails with a [LoginException] naming the stage.
     */
    suspend fun login(clientId: String, deviceName: String, appVersion: String, openBrowser: (String) -> Unit): AuthSuccess

    suspend fun signOut()
}
