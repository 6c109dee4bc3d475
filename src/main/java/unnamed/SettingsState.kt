package unnamed

/** What the settings screen shows. */
interface SettingsState
