package app.plantree.node

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * parent and scheduledDay are the only nullable columns; the rest are NOT NULL.
 */
@Entity(tableName = "nodes")
data class RoomNodeEntity(
    @PrimaryKey val nodeId: String,
    val text: String,
    val parent: String?,
    val lexorank: String,
    val scheduledDay: Long?,
    val timestamp: Long,
    val priority: Int,
    val childrenState: Int,
) {
    companion object {
        /**
         * A copy of [entity] with its id; each bit of [mask] keeps the entity's own value instead of
         * the argument: 2 text, 4 parent, 8 lexorank, 16 scheduledDay, 32 timestamp, 64 priority,
         * 128 childrenState.
         */
        @JvmStatic
        fun copy(
            entity: RoomNodeEntity,
            text: String?,
            parent: String?,
            lexorank: String?,
            scheduledDay: Long?,
            timestamp: Long,
            priority: Int,
            childrenState: Int,
            mask: Int,
        ): RoomNodeEntity = RoomNodeEntity(
            entity.nodeId,
            if (mask and 2 != 0) entity.text else text!!,
            if (mask and 4 != 0) entity.parent else parent,
            if (mask and 8 != 0) entity.lexorank else lexorank!!,
            if (mask and 16 != 0) entity.scheduledDay else scheduledDay,
            if (mask and 32 != 0) entity.timestamp else timestamp,
            if (mask and 64 != 0) entity.priority else priority,
            if (mask and 128 != 0) entity.childrenState else childrenState,
        )
    }
}
