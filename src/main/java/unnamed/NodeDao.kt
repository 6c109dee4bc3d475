/*
 * Suspending reads and writes over node rows, their completion days and recurrence intervals, plus
 * one stored journal sequence. Each row type can be read in full or for one node id.
 */
package unnamed

import app.plantree.node.NodeMaterializationCursor
import app.plantree.node.RoomCompletionDayEntity
import app.plantree.node.RoomNodeEntity
import app.plantree.node.RoomRecurrenceIntervalEntity

/**
 * The main tree's projection in nodes.db: nodes, their completion days and recurrence intervals,
 * and the journal sequence applied last.
 */
interface NodeDao {
    val database: RoomDatabase

    /**
     * Count of node rows.
     */
    suspend fun getCount(): Int

    suspend fun getNodes(): List<RoomNodeEntity>

    suspend fun getNode(nodeId: String): RoomNodeEntity?

    suspend fun getCompletionDays(): List<RoomCompletionDayEntity>

    suspend fun getCompletionDays(nodeId: String): List<RoomCompletionDayEntity>

    suspend fun getRecurrenceIntervals(): List<RoomRecurrenceIntervalEntity>

    suspend fun getRecurrenceIntervals(nodeId: String): List<RoomRecurrenceIntervalEntity>

    /**
     * Nullable, so callers must handle no stored sequence.
     */
    suspend fun getMaterializedSequence(): Long?

    suspend fun upsertNode(node: RoomNodeEntity)

    /**
     * Completion days are inserted and deleted by node id and epoch day rather than upserted, so
     * one day is a single row per node.
     */
    suspend fun insertCompletionDay(day: RoomCompletionDayEntity)

    suspend fun deleteCompletionDay(nodeId: String, epochDay: Long)

    suspend fun upsertRecurrenceInterval(interval: RoomRecurrenceIntervalEntity)

    /**
     * The cursor holds the sequence that getMaterializedSequence reads back.
     */
    suspend fun setMaterializationCursor(cursor: NodeMaterializationCursor)

    suspend fun deleteNode(nodeId: String)

    suspend fun deleteCompletionDays(nodeId: String)

    suspend fun deleteRecurrenceIntervals(nodeId: String)

    /**
     * Together with the next three deletes, this empties every table the interface reads, cursor
     * included.
     */
    suspend fun deleteNodes()

    suspend fun deleteCompletionDays()

    suspend fun deleteRecurrenceIntervals()

    suspend fun deleteMaterializationCursor()
}
