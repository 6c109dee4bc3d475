package unnamed

/** Storage could not be opened; the screen offers a retry. */
object RecoveryFailedState : SettingsState
