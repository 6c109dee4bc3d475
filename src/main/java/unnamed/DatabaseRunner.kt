package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Runs a DAO body on a connection of [RoomDatabase], as Room's performSuspending does. The bodies
 * read and write the connection without suspending, so each one completes inside Room's call.
 */
object DatabaseRunner {
    @Suppress("UNCHECKED_CAST")
    suspend fun <R> perform(
        database: RoomDatabase,
        isReadOnly: Boolean,
        inTransaction: Boolean,
        block: suspend (SQLiteConnection) -> R,
    ): R = performSuspending(database, isReadOnly, inTransaction) { connection ->
        val result = block.startCoroutineUninterceptedOrReturn(connection, Continuation(EmptyCoroutineContext) {})
        check(result !== COROUTINE_SUSPENDED) { "A database body must not suspend" }
        result as R
    }
}

/**
 * Starts [DatabaseRunner.perform] from a hand-written state machine: returns the result, or
 * COROUTINE_SUSPENDED after which [completion] receives it.
 */
fun <R> runDatabaseTask(
    database: RoomDatabase,
    isReadOnly: Boolean,
    inTransaction: Boolean,
    block: suspend (SQLiteConnection) -> R,
    completion: Continuation<Any?>,
): Any? = (suspend { DatabaseRunner.perform(database, isReadOnly, inTransaction, block) }).startCoroutineUninterceptedOrReturn(completion)
