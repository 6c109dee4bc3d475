/*
 * Records that a node was completed on an epoch day; the composite key allows one row per node per
 * day, and deleting the node cascades to its rows.
 */
package app.plantree.node

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

@Entity(
    tableName = "node_completion_days",
    primaryKeys = ["nodeId", "epochDay"],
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
        Index("epochDay", "nodeId"),
    ],
)
data class RoomCompletionDayEntity(
    val epochDay: Long,
    val nodeId: String,
)
