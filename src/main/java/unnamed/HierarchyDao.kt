package unnamed

import app.plantree.hierarchy.HierarchyMaterializationCursor
import app.plantree.hierarchy.RoomHierarchyEntity

/**
 * The structure of the plan trees other than main, in hierarchy.db, and the journal sequence each
 * tree applied last.
 */
interface HierarchyDao {
    val database: RoomDatabase

    suspend fun getHierarchyItems(planTreeId: String): List<RoomHierarchyEntity>

    suspend fun getMaterializedSequence(planTreeId: String): Long?

    suspend fun insert(item: RoomHierarchyEntity): Long

    suspend fun update(item: RoomHierarchyEntity)

    suspend fun setMaterializationCursor(cursor: HierarchyMaterializationCursor)

    suspend fun deleteHierarchy(planTreeId: String)

    suspend fun delete(planTreeId: String, nodeId: String)

    /** Empties every plan tree's projection and cursor. */
    suspend fun clear() {
        deleteHierarchy()
        deleteMaterializationCursors()
    }

    suspend fun deleteMaterializationCursor(planTreeId: String)

    suspend fun deleteHierarchy()

    suspend fun deleteMaterializationCursors()
}
