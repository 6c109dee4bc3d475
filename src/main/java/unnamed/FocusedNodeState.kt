package unnamed

import kotlinx.coroutines.launch

/**
 * A state of the list [selected] with the line of [entry] focused: the keyboard panel's buttons act
 * on its node through [host]; undo is offered while [canUndo]. Structure changes (add, indent, outdent, delete) go to the list's own
 * [tree]; in the calendar list, which has no tree of its own, a node is added to main on the day of
 * the focused row and is deleted from main.
 */
abstract class FocusedNodeState(
    protected val host: TextInputHost,
    private val tree: CatalogSnapshot,
    private val lines: List<Any?>,
    protected val entry: FocusedEntry,
    protected val selected: FilterItem,
    private val canUndo: Boolean,
) : ActionableState {
    override val title = PanelTitle(selected.color, selected.label)

    override fun nodes(): List<Any?> = lines

    private val node: CatalogEntry? = entry.node

    private val siblings: List<TreeNode>
        get() {
            val parentId = node?.parentId ?: return tree.items
            return tree.findEntry(parentId)?.children() ?: tree.items
        }

    private val previousSibling: TreeNode?
        get() = node?.let { siblings.getOrNull(it.index - 1) }

    override fun getActions(): PanelActions {
        val enabled = mutableSetOf(PanelAction.ADD, PanelAction.REMOVE, PanelAction.SELECT_FILTERS)
        if (canUndo) enabled.add(PanelAction.HISTORY_BACK)
        // Indenting is capped below depth 10.
        if (previousSibling != null && node!!.depth < 10) enabled.add(PanelAction.MOVE_RIGHT)
        if (node?.parentId != null) enabled.add(PanelAction.MOVE_LEFT)
        val schedule = entry.content.schedule
        val due = schedule.dueDate?.let { DueDate(TimeSource().toMillis(it.value)) }
        @Suppress("UNCHECKED_CAST")
        return PanelActions(enabled, DateQuery(due, schedule.openDays() as Set<Int>))
    }

    override fun onAction(action: PanelAction) {
        val id = entry.content.id
        when (action) {
            PanelAction.ADD -> add()
            PanelAction.MOVE_LEFT -> {
                val parent = tree.findEntry(node?.parentId ?: return) ?: return
                host.execute(MoveCommand(selected.id, id, parent.parentId, parent.id))
            }
            PanelAction.MOVE_RIGHT -> {
                val previous = previousSibling ?: return
                host.execute(MoveCommand(selected.id, id, previous.id, previous.children().lastOrNull()?.id))
            }
            PanelAction.REMOVE -> remove(if (node != null) selected.id else "main")
            PanelAction.HISTORY_BACK -> host.undo()
            PanelAction.SELECT_FILTERS -> host.showPanel(if (this is FilterChipsScreenState) null else FiltersPanel)
        }
    }

    /**
     * Adds a node right after the focused one, on its level, and focuses it. The add is one undo
     * step: only its create goes on the undo timeline, its placing goes to the session alone.
     */
    private fun add() {
        val id = AsyncOps.newId().toString()
        if (node == null) {
            val day = entry.item.time
            host.execute(CreateAction("main", id, null))
            host.pendingWork.enqueueCommand(ScheduleOperation(day, "main", id), null)
            host.focus(FocusedLine(id, id + "@" + day))
            return
        }
        host.execute(CreateAction(selected.id, id, node.parentId))
        host.pendingWork.enqueueCommand(MoveCommand(selected.id, id, node.parentId, node.id), null)
        host.focus(FocusedLine(id, id))
    }

    /**
     * Takes the focused node with its subtree out of the list [treeId], or deletes it everywhere
     * from main (which refuses while the subtree has open or repeating nodes), and, once it is gone,
     * focuses the line above it.
     */
    private fun remove(treeId: String) {
        val id = entry.content.id
        val above = lines.subList(0, entry.position).lastOrNull { it is TreeNodeItem } as TreeNodeItem?
        host.activityOwner.launch {
            val result = host.apply(if (treeId == "main") DeleteSubtreeOperation("main", id) else RemoveOperation(treeId, id))
            if (result is CommandApplied) host.focus(FocusedLine(above?.id, above?.key))
        }
    }

    override fun showEntry(item: TreeNodeItem) {
        if (item.key != entry.key) host.focus(FocusedLine(item.id, item.key))
    }

    override fun moveItem(item: TreeNodeItem, parentId: String?, afterId: String?) =
        host.execute(MoveCommand(selected.id, item.id, parentId, afterId))

    // As the View state: on the row's day in the calendar list or of a node that does not repeat, else today.
    override fun checkItem(item: TreeNodeItem, checked: Boolean) = host.checkNode(
        item, checked, if (selected.id == "calendar" || item.time != 0L && !item.repeating) item.time else TimeSource().currentTime(),
        host.selection.catalog.value,
    )

    override fun collapseItem(item: TreeNodeItem, collapse: Boolean) = host.execute(SetCheckedCommand(selected.id, item.id, if (collapse) 1 else 0))

    override fun setPriority(item: TreeNodeItem, priority: Int) = host.execute(SetPriorityCommand("main", item.id, priority))

    override fun toggleCalendar() = host.showPanel(if (this is FilterScreenState) null else CalendarPanel)

    override fun showKeyboard() = host.showPanel(null)

    override fun removeEverywhere() = remove("main")

    override fun dispatch(command: EditorCommand) {
        when (command) {
            EditorCommand.CLEAR_FOCUS -> host.focus(FocusedLine(null, null))
        }
    }
}
