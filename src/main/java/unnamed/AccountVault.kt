package unnamed

import android.util.Log
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

/**
 * The account vault: the session that [sessions] keeps encrypted on the device, read once when the
 * vault is built, written at login (through [relay]'s sign-in) and removed at sign-out. [account] is the same state as the
 * settings screen and the MCP panel read it.
 */
class AccountVault(private val sessions: DeviceSessionStore, scope: CoroutineScope, private val relay: () -> RelayAccount) : LoginStore {
    override val mutableState = MutableStateFlow<VaultState>(VaultSignedOut)
    override val state: StateFlow<VaultState> = mutableState
    private val accountState = MutableStateFlow<AccountState>(AccountIdle)
    val account: StateFlow<AccountState> = accountState
    private val loaded = CompletableDeferred<Unit>()

    init {
        scope.launch { load() }
    }

    /** Returns once the stored session has been read, or its reading has failed. */
    suspend fun awaitLoaded() = loaded.await()

    private suspend fun load() {
        accountState.value = AccountLoading
        try {
            val session = sessions.readSession() as StoredSession?
            publish(if (session == null) VaultSignedOut else signedIn(session))
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            Log.w("PlantreeAuth", "The stored session could not be read", error)
            accountState.value = AccountError
        } finally {
            loaded.complete(Unit)
        }
    }

    override suspend fun login(clientId: String, deviceName: String, appVersion: String, openBrowser: (String) -> Unit): AuthSuccess {
        accountState.value = AccountSigningIn
        try {
            val installationId = withContext(Dispatchers.IO) { sessions.installationId }
            val session = relay().signIn(clientId, deviceName, appVersion, installationId)
            try {
                sessions.writeSession(session)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                throw LoginException(Reuse.PERSIST_VAULT, null, null, error)
            }
            return signedIn(session).also(::publish)
        } finally {
            if (accountState.value == AccountSigningIn) accountState.value = toAccount(mutableState.value)
        }
    }

    /** Makes this device the signed-in account's active one at the relay, and keeps the answer. */
    suspend fun selectDevice() {
        val session = (mutableState.value as? AuthSuccess)?.session ?: return
        val selected = relay().selectDevice(session)
        sessions.writeSession(selected)
        publish(signedIn(selected))
    }

    override suspend fun signOut() {
        withContext(Dispatchers.IO) { synchronized(sessions.lock) { sessions.sessionFile.delete() } }
        publish(VaultSignedOut)
    }

    private fun signedIn(session: StoredSession) =
        AuthSuccess(AccountInfo(session.account.displayName, session.account.email), AvailabilityStatus.UNAVAILABLE, session)

    private fun publish(vault: VaultState) {
        mutableState.value = vault
        accountState.value = toAccount(vault)
    }

    private fun toAccount(vault: VaultState): AccountState = when (vault) {
        is AuthSuccess -> vault.session.account.let {
            AccountConnected(McpEndpointInfo(it.endpoint, it.deviceName, it.activeDeviceId, it.deviceId))
        }
        VaultSignedOut -> AccountSignedOut
    }
}
