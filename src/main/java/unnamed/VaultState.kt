package unnamed

/** A state of the account vault, the app's stored sign-in. */
sealed interface VaultState
