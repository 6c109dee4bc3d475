package unnamed

import app.plantree.history.RoomJournalEntity

/**
 * One journal row to append: an event of a command, at [index] within it, for one node of one tree.
 * Text edits are ready 4000 ms after they occurred, other events at once.
 */
class JournalRecord(
    val commandId: String,
    val index: Int,
    val treeId: String,
    val nodeId: String,
    val type: CommandType,
    val parentId: String?,
    val afterNodeId: String?,
    val text: String?,
    val intValue: Int?,
    val days: List<*>?,
    val effectiveDay: Long?,
    val scheduledDay: Long?,
    val occurredAt: Long,
    val readyAt: Long,
) {
    /** The row as stored; week days 0..6 become the bits of the mask. */
    fun toEntity(): RoomJournalEntity = RoomJournalEntity(
        0L, commandId, index, treeId, nodeId, type.name, parentId, afterNodeId, null, text, null, intValue,
        days?.fold(0) { mask, day -> mask or (1 shl (day as Number).toInt()) }, effectiveDay, scheduledDay,
        occurredAt, readyAt, JournalCommand.PENDING, null,
    )
}
