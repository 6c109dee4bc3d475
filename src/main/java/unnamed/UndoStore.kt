package unnamed

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.StateFlow

/**
 * The tree that undo works on: its snapshots, and the storage session that applies undo batches.
 * Holders of the store reach the undo manager through [owner].
 */
class UndoStore(private val engine: EngineFactory, val catalog: StateFlow<CatalogSnapshot>) {
    var owner: UndoManager? = null

    /** Sends the batch to the storage session; the reply is its ack. */
    @Suppress("UNCHECKED_CAST")
    fun applyChanges(changes: BatchOperation): Deferred<Any?> = engine.create(changes) as Deferred<Any?>
}
