package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Suspend function that runs [block]. When [requiresTransaction] is set, the receiver's
 * coroutine context must carry a [TransactionElement].
 */
class SuspendBlockWrapper(
    private val requiresTransaction: Boolean,
    private val block: suspend () -> Any?
) : suspend (Any?) -> Any? {

    override suspend fun invoke(receiver: Any?): Any? {
        // The receiver must be a non-null CoroutineScope when a transaction is required; otherwise
        // the cast throws.
        if (requiresTransaction &&
            (receiver as CoroutineScope).coroutineContext[TransactionElement] == null
        ) {
            error("Expected a TransactionElement in the CoroutineContext but none was found.")
        }
        return block()
    }
}
