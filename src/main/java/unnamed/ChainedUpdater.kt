/*
 * Runs each queued update of the transaction, in list order, against one scope seeded with the
 * store's loaded value, then clears the queue and closes the scope under its mutex. The result
 * wraps the final value with its hash and the store's version count.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ChainedUpdater(
    val store: SnapshotStore,
    val transaction: InitTasksHolder,
) : suspend () -> DataSnapshot {
    override suspend fun invoke(): DataSnapshot {
        val mutex = Mutex()
        val closed = Ref.BooleanRef()
        val latest = Ref.ObjectRef<Any?>()
        latest.element = store.load(true).value
        val scope = ChainedUpdateScope(mutex, closed, latest, store)
        val updates = transaction.pendingUpdates as List<*>?
        if (updates != null) {
            for (update in updates) {
                (update as suspend (ChainedUpdateScope) -> Any?).invoke(scope)
            }
        }
        transaction.pendingUpdates = null
        // Closing under the lock keeps late updates from touching the result.
        mutex.withLock {
            closed.element = true
        }
        val value = latest.element
        // A null final value hashes to 0.
        val hash = value?.hashCode() ?: 0
        val count = store.versions().count().toInt()
        return DataSnapshot(hash, count, value)
    }
}
