/*
 * Wraps a deferred as a scope block that waits for it and returns its value.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

/** Waits for [deferred] and gives its value. */
class AwaitTask(
    private val deferred: CompletableDeferred<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    /**
     * A deferred that completed exceptionally makes this rethrow that exception.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = deferred.await()
}
