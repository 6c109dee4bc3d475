package app.plantree.history

import unnamed.CommandType
import unnamed.JournalCommand
import unnamed.Placement

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * These indices serve lookups by status in sequence order and by tree, node, event type and
 * status. The unique index rejects a second row with the same commandId and indexInCommand.
 */
@Entity(
    tableName = "journal",
    indices = [
        Index("status", "sequence"),
        Index("treeId", "nodeId", "eventType", "status"),
        Index("commandId", "indexInCommand", unique = true),
    ],
)
/**
 * Because sequence is autoGenerate, inserting a row with sequence 0 lets Room assign the next key.
 */
data class RoomJournalEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo("sequence")
    val sequence: Long,

    @ColumnInfo("commandId")
    val commandId: String,

    @ColumnInfo("indexInCommand")
    val indexInCommand: Int,

    @ColumnInfo("treeId")
    val treeId: String,

    @ColumnInfo("nodeId")
    val nodeId: String,

    @ColumnInfo("eventType")
    val eventType: String,

    @ColumnInfo("parentId")
    val parentId: String? = null,

    @ColumnInfo("afterNodeId")
    val afterNodeId: String? = null,

    @ColumnInfo("lexorank")
    val lexorank: String? = null,

    @ColumnInfo("text")
    val text: String? = null,

    @ColumnInfo("longValue")
    val longValue: Long? = null,

    @ColumnInfo("intValue")
    val intValue: Int? = null,

    @ColumnInfo("weekDaysMask")
    val weekDaysMask: Int? = null,

    @ColumnInfo("effectiveDay")
    val effectiveDay: Long? = null,

    @ColumnInfo("scheduledDay")
    val scheduledDay: Long? = null,

    @ColumnInfo("occurredAt")
    val occurredAt: Long,

    @ColumnInfo("readyAt")
    val readyAt: Long,

    @ColumnInfo("status")
    val status: String,

    @ColumnInfo("errorCode")
    val errorCode: String? = null,
) {
    /** The row as the materializer reads it; the weekday mask becomes its week days 0..6. */
    fun toEntry(): JournalCommand {
        // An eventType string that matches no CommandType name becomes UNKNOWN instead of
        // throwing, as valueOf would.
        val type = CommandType.entries.firstOrNull { it.name == eventType } ?: CommandType.UNKNOWN
        // Only CREATE and MOVE carry a placement. For every other type, stored parentId and
        // afterNodeId values are dropped.
        val placement = if (type == CommandType.CREATE || type == CommandType.MOVE) Placement(parentId, afterNodeId) else null
        // intValue is passed on only for CHANGE_PRIORITY and CHANGE_CHILDREN_STATE. Every other
        // type gets null.
        val option = if (type == CommandType.CHANGE_PRIORITY || type == CommandType.CHANGE_CHILDREN_STATE) intValue else null
        // A set bit i means day i is included. For example, mask 5 (binary 101) gives [0, 2]. A
        // null mask stays null, 0 gives an empty list, and bits above 6 are ignored.
        val days = weekDaysMask?.let { mask -> (0 until 7).filter { mask and (1 shl it) != 0 } }
        // The arguments are positional, so their order must follow JournalCommand's constructor.
        // The last argument turns errorCode into a flag that is true whenever any error code is
        // stored.
        return JournalCommand(
            sequence, commandId, indexInCommand, treeId, nodeId, type, placement, text, scheduledDay, option, effectiveDay,
            days, readyAt, occurredAt, status, errorCode != null,
        )
    }
}
