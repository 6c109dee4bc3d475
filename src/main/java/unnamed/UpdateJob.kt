package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Waits until the session has applied the text edit [entry] of [key] through [request], then drops
 * the edit from [selection] unless a later edit of the node replaced it. Kind 5 is the only kind.
 */
class UpdateJob(
    private val request: UpdateRequest,
    private val selection: TextSelectionCache,
    private val key: TreeCacheKey,
    private val entry: TreeSelectionEntry,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        check(kind == 5) { "UpdateJob kind $kind" }
        try {
            request.await()
        } finally {
            synchronized(selection.lock) {
                if (selection.pendingEdits[TreeKey(key.entryId)] === entry) {
                    selection.pendingEdits.remove(TreeKey(key.entryId))
                    selection.notifyChanged()
                }
            }
        }
    }
}
