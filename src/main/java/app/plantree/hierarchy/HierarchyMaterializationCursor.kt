/*
 * Room row that holds one sequence value for each planTreeId, stored in the
 * hierarchy_materialization_cursor table.
 */
package app.plantree.hierarchy

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity("hierarchy_materialization_cursor")
data class HierarchyMaterializationCursor(
    @PrimaryKey
    val planTreeId: String,

    val sequence: Long,
)
