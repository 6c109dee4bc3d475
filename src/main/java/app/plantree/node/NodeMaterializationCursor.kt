/*
 * Single-row table holding a sequence value; rows default to key SINGLETON_ID, so every write
 * targets that one row.
 */
package app.plantree.node

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "node_materialization_cursor")
data class NodeMaterializationCursor(
    @PrimaryKey val id: Int = SINGLETON_ID,
    val sequence: Long,
) {
    companion object {
        const val SINGLETON_ID: Int = 0
    }
}
