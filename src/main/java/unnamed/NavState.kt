package unnamed

/**
 * Where the cursor is: the [current] focused line among [lines], and the line focused before it;
 * [canUndo] whether there is a change to go back from.
 */
class NavState(
    @JvmField val current: FocusedEntry,
    @JvmField val previous: FocusedEntry?,
    @JvmField val lines: List<Any?>,
    @JvmField val canUndo: Boolean,
)
