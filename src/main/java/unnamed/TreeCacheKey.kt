package unnamed

/**
 * What a TextInput state's text edits belong to: the node [entryId] on the row [key] of the list
 * [kind], for the clock started at [startTime].
 */
data class TreeCacheKey(
    @JvmField val entryId: String,
    @JvmField val key: String,
    @JvmField val kind: String,
    @JvmField val startTime: Long,
)
