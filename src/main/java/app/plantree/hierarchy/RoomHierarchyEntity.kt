package app.plantree.hierarchy

import androidx.room.Entity

/**
 * Keyed by (planTreeId, nodeId); parent may be null, and many rows share one planTreeId.
 */
@Entity(tableName = "hierarchy", primaryKeys = ["planTreeId", "nodeId"])
data class RoomHierarchyEntity(
    val nodeId: String,

    val planTreeId: String,

    val parent: String?,

    val childrenState: Int,

    val lexorank: String,

    val timestamp: Long,
)
