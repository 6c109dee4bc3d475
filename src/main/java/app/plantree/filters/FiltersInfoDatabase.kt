/*
 * Room database that holds the single filters table and keeps one shared instance per process. get
 * builds that instance once under lock, and close empties the shared slot so the next get opens a
 * fresh database.
 */
package app.plantree.filters

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import unnamed.FiltersDao

@Database(
    entities = [FiltersInfoEntity::class],
    version = 1,
    exportSchema = true,
)
abstract class FiltersInfoDatabase : RoomDatabase() {
    val fileName = "filters.db"

    abstract fun filtersDao(): FiltersDao

    companion object {
        @Volatile
        var instance: FiltersInfoDatabase? = null
        val lock = Any()

        fun get(context: Context): FiltersInfoDatabase = instance ?: synchronized(lock) {
            instance ?: Room.databaseBuilder(context, FiltersInfoDatabase::class.java, "filters.db")
                .build()
                .also { instance = it }
        }
    }

    /**
     * The shared slot is cleared only while it still points at this object, so closing an older
     * instance cannot drop a newer one that get has since built.
     */
    override fun close() = synchronized(lock) {
        if (instance === this) {
            instance = null
        }
        super.close()
    }
}
