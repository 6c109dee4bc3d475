package unnamed

/** The user is to pick the device backup folder. */
object PickFolderState : SettingsState
