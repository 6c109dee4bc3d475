package unnamed

/** The settings are being loaded. */
object LoadingState : SettingsState
