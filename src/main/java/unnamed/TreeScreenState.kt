package unnamed

/**
 * The View state of the list [selected]: its [lines], no line focused. Its changes go through
 * [host]: structure to the list's own tree, content (completion) to main, whose nodes [main] holds.
 */
open class TreeScreenState(
    protected val host: TextInputHost,
    private val lines: List<Any?>,
    filters: List<FilterItem>,
    private val selected: FilterItem,
    private val includeCompleted: Boolean,
    private val main: CatalogSnapshot?,
) : EmptyTreeState {
    override val title = PanelTitle(selected.color, selected.label)

    /** The lists in the sheet's order, which a drag in the sheet changes at once. */
    override val filters: MutableList<FilterItem> = filters.toMutableList()

    override val entries: List<TreeEntry> = lines.filterIsInstance<TreeEntry>()

    override fun nodes(): List<Any?> = lines

    override fun selectedFilter(): FilterItem = selected

    override fun showsFooter(): Boolean = true

    override fun isShowingChecked(): Boolean = includeCompleted

    override fun hasCheckedNodes(): Boolean = lines.any { it is TreeNodeItem && it.checked }

    override fun showChecked(show: Boolean) = host.showCompleted(show)

    // Main refuses to remove a node whose subtree still has open or repeating nodes.
    override fun clearChecked() {
        for (line in lines) {
            if (line is TreeNodeItem && line.checked) host.execute(TryRemoveOperation("main", line.id))
        }
    }

    override fun showEntry(entry: TreeNodeEntry) {
        val item = entry as? TreeNodeItem ?: return
        host.focus(FocusedLine(item.id, item.key))
    }

    override fun expandItem(item: TreeNodeItem) = host.execute(SetCheckedCommand(selected.id, item.id, 0))

    override fun collapseItem(item: TreeNodeItem) = host.execute(SetCheckedCommand(selected.id, item.id, 1))

    override fun moveItem(item: TreeNodeItem, parentId: String?, afterId: String?) =
        host.execute(MoveCommand(selected.id, item.id, parentId, afterId))

    /**
     * Completes the node on the day of its row (today for a row without one, or of a node that
     * repeats); reopening takes back that day, and for a node that does not repeat every day it was
     * completed on.
     */
    override fun checkItem(item: TreeNodeItem, checked: Boolean) = host.checkNode(item, checked, completionDay(item), main)

    override fun setPriority(item: TreeNodeItem, priority: Int) = host.execute(SetPriorityCommand("main", item.id, priority))

    protected open fun completionDay(item: TreeNodeItem): Long =
        if (item.time != 0L && !item.repeating) item.time else TimeSource().currentTime()

    /** Adds a node at the end of the list's top level and focuses it. */
    override fun dismiss() {
        val id = AsyncOps.newId().toString()
        host.execute(CreateAction(selected.id, id, null))
        host.focus(FocusedLine(id, id))
    }

    override fun addFilter() = host.addFilter()

    override fun selectFilter(filter: FilterItem) = host.selectFilter(filter.id)

    override fun moveFilter(from: Int, to: Int) {
        filters.add(to, filters.removeAt(from))
        host.moveFilter(from, to)
    }

    override fun editFilter() = host.editFilter(true)

    override fun toString(): String = "View"
}

/**
 * Completes [item]'s node on [day]; reopening takes back that day, and for a node that does not
 * repeat every day it was completed on, which [main] holds.
 */
fun TextInputHost.checkNode(item: TreeNodeItem, checked: Boolean, day: Long, main: CatalogSnapshot?) {
    if (checked) {
        execute(CompleteKey("main", OccurrenceId(item.id, day)))
        return
    }
    val days = if (item.repeating) null else main?.findEntry(item.id)?.schedule?.completedDates
    for (completed in days ?: setOf(DateConverter(day))) {
        execute(PayloadUpdateOperation("main", OccurrenceId(item.id, completed.value)))
    }
}
