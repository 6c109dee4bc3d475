/*
 * Connects a trigger-based invalidation tracker to a database connection: collect runs bind inside
 * an immediate transaction and returns its result as a set, while syncTriggers turns per-table
 * observer counts into add or remove calls on the tracker. The shared counts, flags and pending
 * bit in tracker.syncState are read and written only under its lock.
 */
package unnamed

import android.database.SQLException

internal class ObserverSync(private val tracker: TriggerInvalidationTracker) {
    suspend fun bind(observer: Observer): Any? = tracker.observe(observer)

    // A closed connection or a failed query yields an empty set.
    suspend fun collect(closeable: DatabaseConnection): Set<*> {
        if (closeable.isClosed()) {
            return emptySet<Any?>()
        }
        try {
            return closeable.withTransaction(TransactionType.IMMEDIATE) { bind(it) } as Set<*>
        } catch (ex: SQLException) {
            return emptySet<Any?>()
        }
    }

    suspend fun syncTriggers(closeable: DatabaseConnection) {
        if (closeable.isClosed()) {
            return
        }
        val syncState = tracker.syncState
        val counts = syncState.counts
        val lock = syncState.lock
        lock.lock()
        // Only tables whose observed state flipped get an action; null means nothing to sync.
        val pendingActions: Array<Action?>? = try {
            // Pending is cleared while the lock is held, so two concurrent callers can't both
            // compute the same actions.
            if (!syncState.pending) {
                null
            } else {
                syncState.pending = false
                val size = counts.size
                val actions = arrayOfNulls<Action>(size)
                var isInvalidated = false
                var index = 0
                while (index < size) {
                    // For example, counts[2]=3 with flags[2]=false gives ADD and sets
                    // flags[2]=true; a later counts[2]=0 then gives REMOVE.
                    val observed = if (counts[index] > 0L) true else false
                    if (observed != syncState.flags[index]) {
                        syncState.flags[index] = observed
                        actions[index] = if (observed) Action.ADD else Action.REMOVE
                        isInvalidated = true
                    } else {
                        actions[index] = Action.NO_OP
                    }
                    index++
                }
                // If pending was set but no flag changed, no transaction is opened.
                if (isInvalidated) actions else null
            }
        } finally {
            lock.unlock()
        }
        // The trigger changes run after unlocking, so the lock is never held across database work.
        if (pendingActions != null) {
            closeable.withTransaction(TransactionType.IMMEDIATE) {
                for (index in pendingActions.indices) {
                    val state = pendingActions[index]
                    if (state == Action.ADD) {
                        tracker.onAdded(closeable, index)
                    } else if (state == Action.REMOVE) {
                        tracker.onRemoved(closeable, index)
                    }
                }
            }
        }
    }
}
