package unnamed

import app.plantree.node.NodeMaterializationCursor
import app.plantree.node.RoomCompletionDayEntity
import app.plantree.node.RoomNodeEntity
import app.plantree.node.RoomRecurrenceIntervalEntity
import kotlin.coroutines.CoroutineContext

/**
 * The main tree's projection in nodes.db: every journal command of "main" changes its nodes,
 * completion days and recurrence intervals, and moves the cursor to the command's sequence.
 * Commands at or below the cursor were applied before.
 */
class MainProjection(private val source: () -> NodeDao, val handle: CoroutineContext) {
    /** The DAO of the database open now. */
    private val dao: NodeDao get() = source()

    val runner = ContextRunner

    /** The main tree's nodes with their schedules, as nodes.db holds them. */
    suspend fun loadNodes(): List<TaskNode> {
        val completions = dao.getCompletionDays().groupBy({ it.nodeId }, { DateConverter(it.epochDay) })
        val intervals = dao.getRecurrenceIntervals().groupBy { it.nodeId }
        return dao.getNodes().map { row ->
            TaskNode(row.nodeId, row.parent, row.lexorank).apply {
                text = row.text
                priority = row.priority
                checked = row.childrenState
                schedule = Schedule(
                    row.scheduledDay?.let { DateConverter(it) }, completions[row.nodeId].orEmpty().toSet(),
                    MainProjection.intervalsOf(intervals[row.nodeId].orEmpty()),
                )
            }
        }
    }

    suspend fun applyCommand(command: JournalCommand): ApplyResult {
        if (command.sequence <= (dao.getMaterializedSequence() ?: 0L)) return ApplyResult.ALREADY_APPLIED
        val node = dao.getNode(command.targetId)
        val result = when (command.type) {
            CommandType.CREATE -> if (node != null) ApplyResult.ALREADY_APPLIED else {
                val placement = command.parentId!!
                dao.upsertNode(RoomNodeEntity(command.targetId, "", placement.parentId, rankFor(placement, command.targetId), null, command.occurredAt, 0, 0))
                ApplyResult.APPLIED
            }
            CommandType.DELETE -> {
                if (node != null) dao.deleteNode(command.targetId)
                if (node != null) ApplyResult.APPLIED else ApplyResult.ALREADY_APPLIED
            }
            else -> if (node == null) ApplyResult.NODE_NOT_FOUND else update(node, command)
        }
        if (result == ApplyResult.APPLIED) dao.setMaterializationCursor(NodeMaterializationCursor(sequence = command.sequence))
        return result
    }

    private suspend fun update(node: RoomNodeEntity, command: JournalCommand): ApplyResult {
        val changed = node.copy(timestamp = command.occurredAt)
        when (command.type) {
            CommandType.MOVE -> {
                val placement = command.parentId!!
                dao.upsertNode(changed.copy(parent = placement.parentId, lexorank = rankFor(placement, node.nodeId)))
            }
            CommandType.CHANGE_TEXT -> dao.upsertNode(changed.copy(text = command.text!!))
            CommandType.SET_SCHEDULED_DAY -> dao.upsertNode(changed.copy(scheduledDay = command.childState))
            CommandType.CLEAR_SCHEDULED_DAY -> dao.upsertNode(changed.copy(scheduledDay = null))
            CommandType.CHANGE_PRIORITY -> dao.upsertNode(changed.copy(priority = command.option!!))
            CommandType.CHANGE_CHILDREN_STATE -> dao.upsertNode(changed.copy(childrenState = command.option!!))
            CommandType.COMPLETE -> dao.insertCompletionDay(RoomCompletionDayEntity(command.time!!, node.nodeId))
            CommandType.UNCOMPLETE -> dao.deleteCompletionDay(node.nodeId, command.time!!)
            CommandType.SET_RECURRENCE -> {
                // The stored intervals are changed by the same rules as the tree in memory.
                val current = Schedule(null, emptySet<Any>(), intervalsOf(dao.getRecurrenceIntervals(node.nodeId)))
                val updated = RepeatRules.apply(current, command.time!!, command.days!!.toSet())
                dao.deleteRecurrenceIntervals(node.nodeId)
                for (interval in updated.entries as List<RecurrenceInterval>) {
                    val mask = interval.weekDays.fold(0) { m, day -> m or (1 shl (day as Number).toInt()) }
                    dao.upsertRecurrenceInterval(RoomRecurrenceIntervalEntity(node.nodeId, interval.start, interval.end, mask))
                }
            }
            else -> return ApplyResult.UNSUPPORTED
        }
        return ApplyResult.APPLIED
    }

    private suspend fun rankFor(placement: Placement, nodeId: String): String {
        val siblings = dao.getNodes().filter { it.parent == placement.parentId && it.nodeId != nodeId }
        return rankAfter(siblings.map { it.nodeId to it.lexorank }, placement.afterNodeId)
    }

    /** Empties the projection, cursor included. */
    suspend fun reset() = runner.run(handle) {
        dao.deleteRecurrenceIntervals()
        dao.deleteCompletionDays()
        dao.deleteNodes()
        dao.deleteMaterializationCursor()
    }

    companion object {
        /**
         * A rank right after the sibling [afterId] (null: before the first), as the tree in memory
         * places it; siblings are (id, rank) pairs.
         */
        @JvmStatic
        fun rankAfter(siblings: List<Pair<String, String>>, afterId: String?): String {
            val sorted = siblings.sortedBy { it.second }
            val at = if (afterId == null) 0 else sorted.indexOfFirst { it.first == afterId } + 1
            return NodeTree.rankAt(sorted.map { it.second }, at)
        }

        /** Stored recurrence rows as the schedule's intervals, week-day bits as days 0..6. */
        @JvmStatic
        fun intervalsOf(rows: List<RoomRecurrenceIntervalEntity>): List<RecurrenceInterval> = rows.sortedBy { it.startDay }.map { row ->
            RecurrenceInterval(row.startDay, row.endDayExclusive, (0 until 7).filter { row.weekDaysMask and (1 shl it) != 0 }.toSet())
        }
    }
}
