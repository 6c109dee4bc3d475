package unnamed

import androidx.room.withTransaction
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Inserts the records of one command in one transaction and returns them as stored, with the
 * sequences the journal assigned.
 */
class StoreAppendAction(
    private val store: JournalStore,
    private val records: List<JournalRecord>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = store.adapter.config.withTransaction {
        records.map { record ->
            val entity = record.toEntity()
            entity.copy(sequence = store.adapter.insert(entity)).toEntry()
        }
    }
}
