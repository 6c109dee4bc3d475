package app.plantree.hierarchy

import androidx.room.Database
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
    }

    abstract fun hierarchyDao(): HierarchyDao

    /**
     * Resets the shared instance only if it still points here, so an old instance closing leaves a
     * newer one in place.
     */
    override fun close() = synchronized(Companion.lock) {
        if (instance === this) {
            instance = null
        }
        super.close()
    }
}
