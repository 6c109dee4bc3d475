package unnamed

/** Where the cursor is: the [current] focused line among [lines], and the line focused before it. */
class NavState(
    @JvmField val current: FocusedEntry,
    @JvmField val previous: FocusedEntry?,
    @JvmField val lines: List<Any?>,
)
