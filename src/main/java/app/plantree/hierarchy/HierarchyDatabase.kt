/*
 * Room database for the hierarchy rows and their per-tree cursor rows, kept as one shared instance
 * per process. get builds that instance once under lock, and close empties the shared slot so the
 * next get opens a fresh hierarchy.db.
 */
package app.plantree.hierarchy

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import unnamed.HierarchyDao

@Database(
    entities = [
        RoomHierarchyEntity::class,
        HierarchyMaterializationCursor::class,
    ],
    version = 1,
    exportSchema = true,
)
abstract class HierarchyDatabase: RoomDatabase() {
    val fileName = "hierarchy.db"

    companion object {
        @Volatile
        var instance: HierarchyDatabase? = null
        val lock = Any()

        fun get(context: Context): HierarchyDatabase = instance ?: synchronized(lock) {
            instance ?: Room.databaseBuilder(context, HierarchyDatabase::class.java, "hierarchy.db")
                .build()
                .also { instance = it }
        }
    }

    abstract fun hierarchyDao(): HierarchyDao

    /**
     * Only an instance that still occupies the shared slot clears it, so closing a replaced
     * instance leaves the current one reachable through get.
     */
    override fun close() = synchronized(Companion.lock) {
        if (instance === this) {
            instance = null
        }
        super.close()
    }
}
