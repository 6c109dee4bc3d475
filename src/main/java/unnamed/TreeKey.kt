package unnamed

/** The node [entryId] as the key of a pending text edit. */
data class TreeKey(@JvmField val entryId: String)
