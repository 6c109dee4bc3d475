package app.plantree.history

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * sequence is the primary key, so two rows with the same sequence cannot coexist. Nullable columns
 * default to null, so only the non-null fields, including occurredAt, readyAt and status, must be
 * set.
 */
@Entity("journal")
data class RoomJournalEntity(
    @PrimaryKey
    @ColumnInfo("sequence")
    val sequence: Long,

    @ColumnInfo("command_id")
    val commandId: String,

    @ColumnInfo("index_in_command")
    val indexInCommand: Int,

    @ColumnInfo("tree_id")
    val treeId: String,

    @ColumnInfo("node_id")
    val nodeId: String,

    @ColumnInfo("event_type")
    val eventType: String,

    @ColumnInfo("parent_id")
    val parentId: String? = null,

    @ColumnInfo("after_node_id")
    val afterNodeId: String? = null,

    @ColumnInfo("lexorank")
    val lexorank: String? = null,

    @ColumnInfo("text")
    val text: String? = null,

    @ColumnInfo("long_value")
    val longValue: Long? = null,

    @ColumnInfo("int_value")
    val intValue: Int? = null,

    @ColumnInfo("week_days_mask")
    val weekDaysMask: Int? = null,

    @ColumnInfo("effective_day")
    val effectiveDay: Long? = null,

    @ColumnInfo("scheduled_day")
    val scheduledDay: Long? = null,

    @ColumnInfo("occurred_at")
    val occurredAt: Long,

    @ColumnInfo("ready_at")
    val readyAt: Long,

    @ColumnInfo("status")
    val status: String,

    @ColumnInfo("error_code")
    val errorCode: String? = null,
)
