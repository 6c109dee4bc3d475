package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * One lookup of the presenter: the lines that the current filter shows of [tree] and the entry of
 * the [focused] line among them.
 *
 * A list other than the calendar shows its own tree depth first, each node's content read from
 * main; a collapsed node hides its children, and in a regular list a completed node hides with its
 * children unless [includeCompleted]. The focused line stays shown, with the nodes above it. The
 * calendar list shows the month the calendar model built, a date header before each day's rows.
 */
class FocusLookupAction(
    @Suppress("UNUSED_PARAMETER") calendarToggled: Boolean,
    @Suppress("UNUSED_PARAMETER") filtersToggled: Boolean,
    @Suppress("UNUSED_PARAMETER") repeatingToggled: Boolean,
    private val presenter: PlanTreeEditorPresenter,
    private val tree: CatalogSnapshot,
    private val includeCompleted: Boolean,
    private val currentFilter: FilterItem,
    private val focused: FocusedLine,
    @Suppress("UNUSED_PARAMETER") focusedLineIsVisible: Boolean,
    private val isRegularFilter: Boolean,
    private val mode: EditorMode,
    private val filterEdit: Boolean,
    @Suppress("UNUSED_PARAMETER") expanded: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> FocusLookupResult {

    private val pages: List<IdentifiedItem> =
        presenter.filterRepository.getSelection().all.filterIsInstance<IdentifiedItem>()

    private val main: CatalogSnapshot = pages.firstOrNull { it.id == "main" }?.value ?: tree

    private val today: Long = TimeSource().currentTime()

    private val colors: Map<String, Int> = presenter.repository.colors()

    /** The colours of the lists other than main and the shown one that hold the node [id]. */
    private fun marks(id: String): List<Int> =
        pages.filter { it.id != "main" && it.id != currentFilter.id && it.value.findEntry(id) != null }.mapNotNull { colors[it.id] }

    private val lines = ArrayList<Any?>()

    /** The ids of the nodes above the focused one in [tree]. */
    private val focusPath: Set<String> = buildSet {
        var parentId = focused.getId()?.let { tree.findEntry(it) }?.parentId
        while (parentId != null) {
            add(parentId)
            parentId = tree.findEntry(parentId)?.parentId
        }
    }

    private var focusedEntry: FocusedEntry? = null

    override suspend fun invoke(scope: CoroutineScope): FocusLookupResult {
        var extras: Any?
        if (currentFilter.id == "calendar") {
            val month = presenter.calendarModel.valueFlow.value as CalendarCounters
            addOccurrences(month)
            extras = month.month
        } else {
            for (node in tree.items) addNode(node as CatalogEntry)
            // The View state reopens a completed node on its completion days, which main holds.
            extras = main
        }
        // While the lists are picked, the panel needs the lists that hold the focused node.
        val entry = focusedEntry
        if (mode == EditorMode.FiltersSelector && entry != null) {
            extras = pages.filter { it.value.findEntry(entry.content.id) != null }.map { it.id }.toSet()
        }
        return FocusLookupResult(lines, entry, extras)
    }

    private fun addNode(node: CatalogEntry) {
        val content = main.findEntry(node.id) ?: node
        val completed = FilterCounts.isCompleted(content, today)
        val isFocused = node.id == focused.getId()
        // The focused line stays shown, with the nodes above it, while it holds the cursor.
        val aboveFocus = node.id in focusPath
        if (completed && isRegularFilter && !includeCompleted && !isFocused && !aboveFocus) return
        val schedule = content.schedule
        val collapsed = node.checked == 1
        val due = schedule.dueDate
        val item = TreeLeafNode(
            node.id, content.text, node.depth, completed, content.priority, schedule.openDays().isNotEmpty(),
            node.children.size, collapsed, due?.value ?: 0L, null, due != null && currentFilter.id != "today",
            marks(node.id), isFocused && !filterEdit,
        )
        addLine(item, node, content)
        if (collapsed && !aboveFocus) return
        for (child in node.children) addNode(child as CatalogEntry)
    }

    private fun addOccurrences(month: CalendarCounters) {
        var day = Long.MIN_VALUE
        for (entry in month.entries) {
            val occurrence = entry as CalendarOccurrence
            if (occurrence.id.date != day) {
                day = occurrence.id.date
                lines.add(TreeDateHeader(day))
            }
            val view = occurrence.node
            val content = main.findEntry(view.id) ?: continue
            val key = view.id + "@" + day
            val item = TreeLeafNode(
                view.id, view.text, 0, occurrence.isCompleted, view.priority,
                occurrence.sources.contains(OccurrenceKind.RECURRING), 0, false, day,
                view.parentPath.joinToString(" / ").ifEmpty { null }, false, marks(view.id),
                key == focused.getKey() && !filterEdit, key,
            )
            addLine(item, null, content)
        }
    }

    private fun addLine(item: TreeNodeItem, node: CatalogEntry?, content: TreeNode) {
        if (item.key == focused.getKey()) {
            focusedEntry = FocusedEntry(currentFilter.id, FocusedLine(item.id, item.key), item, lines.size, node, content)
        }
        lines.add(item)
    }
}
