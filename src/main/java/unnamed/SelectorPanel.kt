package unnamed

/**
 * Builds the state of a panel that opens in place of the keyboard for the focused line: the date
 * picker ([mode] Calendar) or the lists the node is in ([mode] FiltersSelector).
 */
class SelectorPanel(
    private val host: TextInputHost,
    private val mode: EditorMode,
) : EditorPanel {
    @Suppress("UNCHECKED_CAST")
    override fun buildState(
        tree: CatalogSnapshot,
        lines: List<Any?>,
        entry: Any?,
        filters: List<FilterItem>,
        current: FilterItem,
        extras: Any?,
        expanded: Boolean,
        includeCompleted: Boolean,
    ): TreeState = if (mode == EditorMode.Calendar) {
        CalendarTreeState(host, tree, lines, entry as FocusedEntry, current, expanded)
    } else {
        FiltersSelectorTreeState(
            host, tree, lines, entry as FocusedEntry, current, expanded, filters, extras as Set<String>,
        )
    }
}
