package unnamed

/** The keys of the app's preferences. */
object PreferenceKeys {
    /** The device backup folder the user picked, as the string form of its tree Uri. */
    @JvmField
    val folderUri = PreferenceKey("folderUri")
}
