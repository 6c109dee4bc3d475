package unnamed

/** The name under which one preference is stored. */
data class PreferenceKey(val name: String)
