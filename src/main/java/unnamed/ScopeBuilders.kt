/*
 * Java-callable wrappers over kotlinx launch and async. A null context falls back to
 * EmptyCoroutineContext.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/** kotlinx.coroutines launch and async. */
object ScopeBuilders {
    /**
     * async runs with its default start; the flags value does not change the call.
     */
    @JvmStatic
    fun startDeferred(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Any?, flags: Int): Deferred<Any?> =
        scope.async(context ?: EmptyCoroutineContext, block = block)

    /**
     * The block is wrapped in a new suspend lambda, so the Job completes when block returns, and
     * its result is dropped.
     */
    @JvmStatic
    fun startJob(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Any?, flags: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) { block() }
}
