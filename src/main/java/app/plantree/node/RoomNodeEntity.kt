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
)
