/*
 * Room database over the node tables, kept as one process-wide instance: get builds it lazily
 * under a shared lock, and close empties that slot so a later get opens a fresh one.
 */
package app.plantree.node

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import unnamed.NodeDao
import unnamed.RoomDatabase

@Database(entities = [RoomNodeEntity::class, RoomCompletionDayEntity::class, RoomRecurrenceIntervalEntity::class, NodeMaterializationCursor::class], version = 2, exportSchema = true)
abstract class NodeDatabase : RoomDatabase() {
    abstract fun nodeDao(): NodeDao

    val fileName: String = "nodes.db"

    final override fun close() {
        synchronized(lock) {
            // Checked so that closing an older instance leaves a newer registered one in place.
            if (instance === this) {
                instance = null
            }
            super.close()
        }
    }

    companion object {
        val lock = Any()

        @Volatile
        var instance: NodeDatabase? = null

        fun get(context: Context): NodeDatabase = instance ?: synchronized(lock) {
            instance ?: Room.databaseBuilder(context, NodeDatabase::class.java, "nodes.db")
                .build()
                .also { instance = it }
        }
    }
}
