/*
 * Room database for the journal table, at schema version 2, kept as one shared instance per
 * process. get builds it once under lock, and close frees the shared slot so that a later get
 * reopens journal.db.
 */
package app.plantree.history

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import unnamed.SessionHolder

@Database(
    entities = [
        RoomJournalEntity::class,
    ],
    version = 2,
    exportSchema = true,
)
abstract class JournalDatabase: RoomDatabase() {
    val fileName = "journal.db"

    companion object {
        @Volatile
        var instance: JournalDatabase? = null
        val lock = Any()

        fun get(context: Context): JournalDatabase = instance ?: synchronized(lock) {
            instance ?: Room.databaseBuilder(context, JournalDatabase::class.java, "journal.db")
                .build()
                .also { instance = it }
        }
    }

    abstract fun journalDao(): SessionHolder

    /**
     * The slot is cleared only when it holds this very object, so closing a stale instance never
     * discards the current one.
     */
    override fun close() = synchronized(Companion.lock) {
        if (instance === this) {
            instance = null
        }
        super.close()
    }
}
