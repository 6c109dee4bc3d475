package unnamed

/** A state of the account vault, the app's stored sign-in. */
sealed interface VaultState

/** No account session is stored on this device. */
object VaultSignedOut : VaultState
