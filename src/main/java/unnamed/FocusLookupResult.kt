package unnamed

/**
 * What the lookup found for one pass of the presenter: the list's [lines] (date headers and node
 * rows), the [focusedEntry] (null when the focused line is not among them) and the [extras] its
 * mode needs: the shown month in the calendar list, else main's tree; while the lists are picked,
 * the ids of the lists that hold the focused node.
 */
class FocusLookupResult(
    @JvmField val lines: List<Any?>,
    @JvmField val focusedEntry: FocusedEntry?,
    @JvmField val extras: Any?,
)
