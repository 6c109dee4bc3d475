package unnamed

/**
 * Builds the editor state of one mode from the presenter's inputs; [expanded] tells whether undo
 * has a change to go back from.
 */
interface EditorPanel {
    fun buildState(
        tree: CatalogSnapshot,
        lines: List<Any?>,
        entry: Any?,
        filters: List<FilterItem>,
        current: FilterItem,
        extras: Any?,
        expanded: Boolean,
        includeCompleted: Boolean,
    ): TreeState
}
