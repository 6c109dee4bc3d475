/*
 * Holds one current value that many collectors observe, with null stored as the i25.b marker.
 * Writers go through u, either unconditionally via t and b or as a compare-and-set via s. u swaps
 * the value under the object's lock and then wakes collector slots outside it. Each collector in f
 * takes a slot, emits the value when it differs from the last one it emitted, and parks on the
 * slot until u marks it. The counter o lets one writer deliver at a time, while other writers only
 * bump it.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlinx.atomicfu.atomic
import kotlinx.coroutines.channels.BufferOverflow

@Suppress("UNCHECKED_CAST")
class tj4<T : Any?> constructor(
    initialState: T
) : h1(), dh1<T>, nn1<T>, rj4, ne4, eh1<T> {
    private val _state = atomic<Any?>(initialState)

    // Update sequence number; odd while an update is being delivered to the slots
    @JvmField
    var o: Int = 0

    override fun e(): i1 = uj4()

    override fun k(): Array<i1?> = arrayOfNulls<uj4>(2) as Array<i1?>

    fun s(expect: T?, update: T?): Boolean {
        // Null on either side maps to the marker, so s(null, x) succeeds only when the stored
        // value is null.
        return u(expect ?: i25.b, update ?: i25.b)
    }

    override fun getValue(): T? = _state.value.takeIf { it !== i25.b } as T?

    fun t(value: T?) {
        // A null expected state skips the comparison in u, which makes this an unconditional set.
        u(null, value ?: i25.b)
    }

    override suspend fun b(value: T) {
        t(value)
    }

    override fun c(context: mi0, capacity: Int, onBufferOverflow: BufferOverflow): dh1<T> {
        // Combinations this flow already satisfies return it unchanged; any other capacity or
        // overflow policy is wrapped in p30.
        return if ((capacity >= 0 && capacity < 2 || capacity == -2) && onBufferOverflow == BufferOverflow.DROP_OLDEST) this
        else if ((capacity == 0 || capacity == -3) && onBufferOverflow == BufferOverflow.SUSPEND) this
        else p30(this, context, capacity, onBufferOverflow)
    }

    override suspend fun f(collector: eh1<T>): Nothing {
        val slot = d() as uj4
        try {
            val job = coroutineContext[g31.r] as z52?
            var oldState: Any? = null
            while (true) {
                val newState = _state.value
                if (job != null && !job.e()) throw job.Q()
                // The first pass always emits; later passes emit only on a value unequal to the
                // last one emitted.
                if (oldState == null || oldState != newState) {
                    collector.b((if (newState === i25.b) null else newState) as T)
                    oldState = newState
                }
                // Suspend until an update marks the slot pending, unless it already is
                if (slot.a.getAndSet(o22.f)!! !== o22.g) {
                    suspendCoroutineUninterceptedOrReturn<Unit> { uCont ->
                        val cont = s10<Unit>(1, uCont.intercepted())
                        cont.t()
                        // If an update marked the slot after the getAndSet, the compareAndSet
                        // fails and the coroutine resumes at once, so the wake-up is not lost.
                        if (!slot.a.compareAndSet(o22.f, cont)) cont.resume(Unit)
                        cont.r()
                    }
                }
            }
        } finally {
            q(slot)
        }
    }

    fun u(expectedState: Any?, newState: Any?): Boolean {
        var curSequence = 0
        var curSlots: Array<i1?>? = null
        synchronized(this) {
            val oldState = _state.value
            if (expectedState != null && oldState != expectedState) return false
            if (oldState == newState) return true

            _state.value = newState

            curSequence = o
            if (curSequence and 1 != 0) {
                // Another caller is delivering updates and will pick this one up
                o = curSequence + 2
                return true
            }

            curSequence += 1
            o = curSequence
            curSlots = k
        }
        // Wake every collector, repeating while further updates arrive during delivery
        while (true) {
            val slots = curSlots as Array<uj4?>?
            if (slots != null) {
                for (slot in slots) {
                    if (slot != null) {
                        val a = slot.a
                        while (true) {
                            val state = a.get() ?: break
                            if (state === o22.g) break
                            // A slot at o22.f becomes o22.g, so its collector later finds the
                            // update. A parked continuation is swapped back to o22.f and resumed.
                            if (state === o22.f) {
                                if (a.compareAndSet(state, o22.g)) break
                            } else if (a.compareAndSet(state, o22.f)) {
                                (state as s10<Unit>).resume(Unit)
                                break
                            }
                        }
                    }
                }
            }
            synchronized(this) {
                val current = o
                // An unchanged counter means no update came in during delivery, so o turns even
                // again. If another writer raised o, say from 5 to 7, the slots are reloaded and
                // delivered once more.
                if (current == curSequence) {
                    o = curSequence + 1
                    return true
                }
                curSlots = k
                curSequence = current
            }
        }
    }
}
