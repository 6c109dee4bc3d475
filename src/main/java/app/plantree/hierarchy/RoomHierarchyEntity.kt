package app.plantree.hierarchy

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by nodeId; parent may be null, and many rows share one planTreeId.
 */
@Entity("hierarchy")
internal data class RoomHierarchyEntity(
    @PrimaryKey
    val nodeId: String,

    val planTreeId: String,

    val parent: String?,

    val childrenState: Int,

    val lexorank: String,

    val timestamp: Long,
)
