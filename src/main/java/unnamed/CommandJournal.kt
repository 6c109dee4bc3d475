/*
 * Reads and updates journal commands through a SessionHolder. loadBatch and loadAll map stored
 * rows with toEntry, delete removes a row by sequence, and reject records an error code for a
 * command.
 */
package unnamed

import app.plantree.history.RoomJournalEntity
import kotlin.coroutines.CoroutineContext

/**
 * The materializer's view of journal.db: pending rows, whole commands, deletion and quarantine.
 */
class CommandJournal(private val source: () -> SessionHolder, val handle: CoroutineContext) {
    /**
     * Fetched from the supplier on every access and never cached.
     */
    private val dao: SessionHolder get() = source()

    val runner = ContextRunner

    @Suppress("UNCHECKED_CAST")
    suspend fun loadPending(limit: Int): List<JournalCommand> =
        (JournalEntriesLoadLambda(limit, null, dao) as suspend () -> Any?)() as List<JournalCommand>

    suspend fun loadBatch(commandId: String): List<JournalCommand> = dao.loadBatch(commandId).map { it.toEntry() }

    suspend fun loadAll(): List<JournalCommand> = dao.loadAll().map { it.toEntry() }

    suspend fun delete(sequence: Long) = dao.delete(sequence)

    /**
     * Only this call switches to handle; the other calls run in the caller's context.
     */
    suspend fun reject(commandId: String, errorCode: String) = runner.run(handle) { dao.reject(commandId, errorCode) }
}
