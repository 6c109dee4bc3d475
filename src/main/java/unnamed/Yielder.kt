/*
 * Suspends briefly so other coroutines run, and throws if cancelled.
 */
package unnamed

import kotlinx.coroutines.yield

/** kotlinx.coroutines yield. */
object Yielder {
    suspend fun yieldNow() = yield()
}
