package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * journal.db through its DAO; the store's actions run in [scope].
 */
class JournalStore(val adapter: SessionHolder, val scope: CoroutineContext) {
    val executor = ContextRunner
}
