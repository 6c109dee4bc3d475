package unnamed

/**
 * Builds the state of the View [mode] (the list without a focused line; the calendar list with its
 * month) or of the TextInput mode (the focused line takes typed text), acting through [host].
 */
class InputPanel(
    private val host: TextInputHost,
    private val mode: EditorMode,
) : EditorPanel {
    /** The line the last TextInput state was built for. */
    private var focused: FocusedEntry? = null

    /** The line focused before [focused]. */
    private var previous: FocusedEntry? = null

    override fun buildState(
        tree: CatalogSnapshot,
        lines: List<Any?>,
        entry: Any?,
        filters: List<FilterItem>,
        current: FilterItem,
        extras: Any?,
        expanded: Boolean,
        includeCompleted: Boolean,
    ): TreeState {
        if (mode == EditorMode.View) {
            return if (current.id == "calendar") {
                CalendarListState(host, lines, filters, current, includeCompleted, extras as CalendarMonth)
            } else {
                TreeScreenState(host, lines, filters, current, includeCompleted, extras as CatalogSnapshot?)
            }
        }
        val line = entry as FocusedEntry
        val last = focused
        if (last != null && last.key != line.key) previous = last
        focused = line
        val state = TextInputPresenter(
            host, current, lines.filterIsInstance<TreeNodeItem>(), NavState(line, previous, lines, expanded), tree,
            current.id != "calendar", host.events,
        )
        state.launchInitialLoad()
        return state
    }
}
