package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * journal.db through its DAO; the store's actions run in [scope].
 */
class JournalStore(private val source: () -> SessionHolder, val scope: CoroutineContext) {
    /** The journal DAO of the database open now. */
    val adapter: SessionHolder get() = source()

    val executor = ContextRunner
}
