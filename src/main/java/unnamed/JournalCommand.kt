package unnamed

/**
 * A journal row as the materializer reads it. [projectionId] is the tree and [targetId] the node;
 * [childState] holds the scheduled day, [option] the priority or children state, [time] the
 * effective day and [days] the week days of a recurrence; [dueAt] is when the row is ready.
 */
class JournalCommand(
    val sequence: Long,
    val commandId: String,
    val index: Int,
    val projectionId: String,
    val targetId: String,
    val type: CommandType,
    val parentId: Placement?,
    val text: String?,
    val childState: Long?,
    val option: Int?,
    val time: Long?,
    val days: List<Int>?,
    val dueAt: Long,
    val occurredAt: Long,
    val status: String,
    val failed: Boolean,
) {
    companion object {
        const val PENDING = "PENDING"
        const val QUARANTINED = "QUARANTINED"
    }
}
