package unnamed

/** Builds the editor state of one mode from the presenter's inputs. */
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
