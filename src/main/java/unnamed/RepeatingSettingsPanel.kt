package unnamed

/** Builds the RepeatingSettings state: the week days the focused node repeats on. */
class RepeatingSettingsPanel(private val host: TextInputHost) : EditorPanel {
    override fun buildState(
        tree: CatalogSnapshot,
        lines: List<Any?>,
        entry: Any?,
        filters: List<FilterItem>,
        current: FilterItem,
        extras: Any?,
        expanded: Boolean,
        includeCompleted: Boolean,
    ): TreeState = RepeatingSettingsTreeState(host, tree, lines, entry as FocusedEntry, current, expanded)
}
