// Compile stand-ins for the kotlinx-coroutines internals that tj4 (a copy of StateFlowImpl) names
// under shrunk names: the shared-flow slot allocator and its slots, the fusible and cancellable flow
// markers, the null and slot-state symbols, the cancellable continuation and the channel-flow
// operator; and, for StateFlowHolder, an operator flow and its settings-update block. They only let
// the copies compile; calling them throws.
package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow

private fun standIn(): Nothing = throw UnsupportedOperationException("library stand-in")


/** AbstractSharedFlowSlot: a is allocateLocked, b freeLocked */
abstract class i1 {
    open fun a(flow: h1): Boolean = standIn()
    open fun b(flow: h1): Array<eh0<*>?> = standIn()
}

/** StateFlowSlot: a is its state (empty, pending, or a waiting continuation) */
class uj4 : i1() {
    @JvmField
    val a = AtomicReference<Any?>(null)
}

/** AbstractSharedFlow: e is createSlot, k() createSlotArray, k the slots, d allocateSlot, q freeSlot */
abstract class h1 {
    @JvmField
    protected var k: Array<i1?>? = null

    protected abstract fun e(): i1

    protected abstract fun k(): Array<i1?>

    protected fun d(): i1 = standIn()

    protected fun q(slot: i1): Unit = standIn()
}

/** FlowCollector: b is emit */
interface eh1<T> {
    suspend fun b(value: T)
}

/** MutableStateFlow: getValue is the value, f is collect */
interface nn1<T> {
    fun getValue(): T?

    suspend fun f(collector: eh1<T>): Nothing
}

/** FusibleFlow: c is fuse(context, capacity, onBufferOverflow) */
interface dh1<T> {
    fun c(context: mi0, capacity: Int, onBufferOverflow: BufferOverflow): dh1<T>
}

/** CancellableFlow */
interface rj4

/** StateFlow */
interface ne4

/** CoroutineContext: K is get, C plus */
interface mi0 {
    fun K(key: Any?): Any? = standIn()

    fun C(other: mi0): mi0 = standIn()
}

/** The flow a fused state flow becomes: ChannelFlowOperatorImpl(flow, context, capacity, onBufferOverflow) */
class p30<T>(flow: Any?, context: mi0, capacity: Int, onBufferOverflow: BufferOverflow) : dh1<T> {
    override fun c(context: mi0, capacity: Int, onBufferOverflow: BufferOverflow): dh1<T> = standIn()
}


/** Job: e is isActive, Q getCancellationException (isCancelled under its own name) */
interface z52 {
    fun e(): Boolean

    fun Q(): Throwable

    fun isCancelled(): Boolean

    /** cancel(cause) */
    fun m(cause: java.util.concurrent.CancellationException?): Unit = throw UnsupportedOperationException("library stand-in")
}

/** r is the Job key; PoolDefaults builds one with a kind */
class g31() {
    constructor(kind: Int) : this()

    companion object {
        @JvmField
        val r: CoroutineContext.Key<Job> = Job

        /** the key of the CIO engine's scope element */
        @JvmField
        val o: Any? = null
    }
}

/** CancellableContinuationImpl(resumeMode, delegate): t is initCancellability, r getResult */
class s10<T>(resumeMode: Int, delegate: Continuation<T>) : Continuation<T> {
    override val context: CoroutineContext get() = standIn()

    override fun resumeWith(result: Result<T>): Unit = standIn()

    fun t(): Unit = standIn()

    fun r(): Any? = standIn()

    /** invokeOnCancellation */
    fun v(handler: (Throwable?) -> Unit): Unit = standIn()

    /** resume(value) */
    fun n(value: Any?): Unit = standIn()
}

// StateFlowHolder: kotlinx's operator flow over the settings updates (kind 5) and the holder's
// settings-update block (kind 17), whose body no file holds
class OffsetFlow(flow: kotlinx.coroutines.flow.Flow<Any?>, kind: Int) : kotlinx.coroutines.flow.Flow<Any?> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Any?>): Unit = standIn()
}

class StateUpdateBlock(holder: StateFlowHolder, completion: Continuation<*>?, kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(p1: Any?): Any? = standIn()
}
