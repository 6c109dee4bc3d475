package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/** Coroutine helpers under the names the editor calls them by. */
object Coroutines {
    /** A shared flow that keeps [replay] values and buffers [extraBufferCapacity] more; null overflow suspends. */
    @JvmStatic
    fun <T> sharedStream(replay: Int, extraBufferCapacity: Int, overflow: BufferOverflow?): MutableSharedFlow<T> =
        MutableSharedFlow(replay, extraBufferCapacity, overflow ?: BufferOverflow.SUSPEND)

    /** The flow without repeats of the value just passed on. */
    @JvmStatic
    fun <T> distinctChanges(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    /** kotlinx's runBlocking in the empty context (the copy's): [block] (a suspending block on the scope) runs on this thread. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun runBlocking(context: unnamed.EmptyCoroutineContext, block: Any?): Any? =
        kotlinx.coroutines.runBlocking { (block as suspend (CoroutineScope) -> Any?)(this) }

    /**
     * Starts [block] (a suspending block on the scope) in [scope] at once and gives its deferred result;
     * [defaults] marks the arguments left at their defaults (3: context and start).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun startAsync(scope: CoroutineScope, context: CoroutineContext?, block: Any, defaults: Int): Deferred<Any?> =
        scope.async(context ?: EmptyCoroutineContext) {
            (block as suspend CoroutineScope.() -> Any?)(this)
        }
}

/** Starts [task] in [scope]; [defaults] marks the context and start arguments left at their defaults. */
@Suppress("UNUSED_PARAMETER")
fun Coroutines.start(scope: CoroutineScope, context: CoroutineContext?, start: Any?, task: suspend (CoroutineScope) -> Any?, defaults: Int) =
    scope.launch(context ?: EmptyCoroutineContext) { task(this) }

/** Runs [task] in [context] and gives its result. */
suspend fun Coroutines.runWithContext(context: CoroutineContext, task: suspend (CoroutineScope) -> Any?) = withContext(context) { task(this) }
