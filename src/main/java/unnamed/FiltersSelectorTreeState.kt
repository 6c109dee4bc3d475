package unnamed

/**
 * The FiltersSelector state: the lists a node can be put into (all but main and the calendar) in
 * place of the keyboard; [holding] are the ids of the lists the focused node is in.
 */
class FiltersSelectorTreeState(
    host: TextInputHost,
    tree: CatalogSnapshot,
    lines: List<Any?>,
    entry: FocusedEntry,
    selected: FilterItem,
    canUndo: Boolean,
    filters: List<FilterItem>,
    private val holding: Set<String>,
) : FocusedNodeState(host, tree, lines, entry, selected, canUndo), FilterChipsScreenState {
    override val filters: List<FilterItem> = filters.filter { it.id != "main" && it.id != "calendar" }

    override fun selectedFilter(): FilterItem = selected

    override fun selectFilter(filter: FilterItem) {
        val id = entry.content.id
        host.execute(if (filter.id in holding) RemoveOperation(filter.id, id) else CreateAction(filter.id, id, null))
    }

    override fun toString(): String = "FiltersSelector"
}
