package unnamed

import androidx.room.withTransaction

/**
 * Runs DAO calls as one transaction of their database.
 */
object DaoSupport {
    suspend fun <R> inTransaction(database: RoomDatabase, block: suspend () -> R): R = database.withTransaction(block)
}
