/*
 * Runs a block against a database handle from a transaction source, either by direct read or
 * inside a transaction of a given mode, and when not immediate keeps the change tracker in step
 * around it.
 */
package unnamed

internal class CollectingCoroutine<R>(private val immediate: Boolean, private val flow: TrackedDatabase, private val block: (SqlDatabase) -> R) {

    suspend fun readHandle(source: TransactionExecutor): R {
        // The source must also be a HandleProvider, or the cast throws.
        return block((source as HandleProvider).getHandle())
    }

    suspend operator fun invoke(source: TransactionExecutor, mode: TransactionMode): R {
        // Bring the change tracker up to date before an outermost write
        if (!immediate && !source.awaitDone()) {
            flow.changeTracker().sync()
        }
        val result = source.execute(mode) { block(getHandle()) }
        // When immediate, the tracker refresh is skipped, as the sync before was.
        immediate && return result
        if (!source.awaitDone()) {
            val tracker = flow.changeTracker()
            tracker.refresher.refresh(tracker.refreshStart, tracker.refreshEnd)
        }
        return result
    }

}
