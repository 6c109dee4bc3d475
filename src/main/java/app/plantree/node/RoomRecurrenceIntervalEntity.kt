/*
 * Stores a node's recurrence intervals, keyed by node and start day so each node has at most one
 * interval per start; the (startDay, nodeId) index serves range lookups by start day, and rows are
 * deleted with their node.
 */
package app.plantree.node

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

@Entity(
    tableName = "node_recurrence_intervals",
    primaryKeys = ["nodeId", "startDay"],
    foreignKeys = [
        ForeignKey(
            entity = RoomNodeEntity::class,
            parentColumns = ["nodeId"],
            childColumns = ["nodeId"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [
        Index("nodeId"),
        Index("startDay", "nodeId"),
    ],
)
data class RoomRecurrenceIntervalEntity(
    val nodeId: String,
    val startDay: Long,
    val endDayExclusive: Long?,
    val weekDaysMask: Int,
)
