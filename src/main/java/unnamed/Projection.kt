/*
 * Replays journal commands into one tree's rows and records each applied command's sequence as the
 * tree's materialization cursor, so a later replay skips what is already stored; reset clears
 * both. Every DAO call goes through the source lambda, so each step uses whichever database is
 * open at that moment. Sibling order for created and moved nodes comes from
 * MainProjection.rankAfter.
 */
package unnamed

import app.plantree.hierarchy.HierarchyMaterializationCursor
import app.plantree.hierarchy.RoomHierarchyEntity
import kotlin.coroutines.CoroutineContext

/**
 * One plan tree other than main in hierarchy.db: its structure and children states. Commands at
 * or below the tree's cursor were applied before.
 */
class Projection(private val source: () -> HierarchyDao, private val planTreeId: String, val handle: CoroutineContext) {
    /** The DAO of the database open now. */
    private val dao: HierarchyDao get() = source()

    val runner = ContextRunner

    suspend fun applyCommand(command: JournalCommand): ApplyResult {
        // A sequence at or below the cursor counts as applied, and with no cursor the bound is 0;
        // e.g. cursor 12 skips commands 1 to 12.
        if (command.sequence <= (dao.getMaterializedSequence(planTreeId) ?: 0L)) return ApplyResult.ALREADY_APPLIED
        val items = dao.getHierarchyItems(planTreeId)
        val item = items.firstOrNull { it.nodeId == command.targetId }
        val result = when (command.type) {
            CommandType.CREATE, CommandType.MOVE -> {
                // A create of a node that exists and a move of one that is missing are settled
                // before the placement is read.
                if (command.type == CommandType.CREATE && item != null) return ApplyResult.ALREADY_APPLIED
                if (command.type == CommandType.MOVE && item == null) return ApplyResult.NODE_NOT_FOUND
                val placement = command.parentId!!
                // The node itself is left out of its siblings, so a move within the same parent
                // ranks it against the others only.
                val siblings = items.filter { it.parent == placement.parentId && it.nodeId != command.targetId }
                val rank = MainProjection.rankAfter(siblings.map { it.nodeId to it.lexorank }, placement.afterNodeId)
                // A moved node keeps its children state, and a created one starts at 0.
                val row = RoomHierarchyEntity(command.targetId, planTreeId, placement.parentId, item?.childrenState ?: 0, rank, command.occurredAt)
                if (item == null) dao.insert(row) else dao.update(row)
                ApplyResult.APPLIED
            }
            CommandType.DELETE -> if (item == null) ApplyResult.ALREADY_APPLIED else {
                dao.delete(planTreeId, command.targetId)
                ApplyResult.APPLIED
            }
            CommandType.CHANGE_CHILDREN_STATE -> if (item == null) ApplyResult.NODE_NOT_FOUND else {
                dao.update(item.copy(childrenState = command.option!!, timestamp = command.occurredAt))
                ApplyResult.APPLIED
            }
            else -> ApplyResult.UNSUPPORTED
        }
        // Only APPLIED advances the cursor; already-applied, not-found and unsupported results
        // leave it where it is.
        if (result == ApplyResult.APPLIED) dao.setMaterializationCursor(HierarchyMaterializationCursor(planTreeId, command.sequence))
        return result
    }

    /** Empties this tree's projection and cursor. */
    suspend fun reset() = runner.run(handle) {
        dao.deleteHierarchy(planTreeId)
        dao.deleteMaterializationCursor(planTreeId)
    }
}
