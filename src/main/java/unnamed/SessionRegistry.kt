/*
 * Holds registry state in two volatile fields, d and e, whose offsets are computed once, together
 * with a supervised coroutine scope. collectAll shuts the registry down in a fixed order: it calls
 * awaitConsumeAll on d, runs one registry block to completion, and joins the job of every entry in
 * e. Only then does it cancel the scope, so no joined work is cut short. toMillisSaturated
 * converts the clock reading into epoch milliseconds and clamps to the Long range instead of
 * wrapping.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class SessionRegistry() {

    @Volatile
    private var d: Any = ItemList.EMPTY

    @Volatile
    private var e: Any = ItemMap.EMPTY

    private val scope: InstantClock = DefaultScopeHolder
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings or the scope.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private val channel = MutableSharedFlow<Any>(Int.MAX_VALUE, 1, BufferOverflow.SUSPEND)

    // Logger name is the class name cut at the first known marker
    private val logger = Checks.logger(SessionLogging::class.java.name.let {
        // Prefixes are tried in list order, so the cut is at the first listed prefix that occurs,
        // not necessarily the earliest position in the name.
        val i = ObjectUtils.prefixes.map { prefix ->
            it.indexOf(prefix)
        }.firstOrNull { it != -1 } ?: -1
        if (i != -1) {
            it.substring(0, i)
        } else it
    })

    private val sessionCache = RegistryField(RegistryFieldInit(26), this)
    private val pageCache = RegistryField(RegistryFieldInit(27), this)
    private val tokenCache = RegistryField(RegistryFieldInit(28), this)
    private val eventCache = RegistryField(RegistryFieldInit(29), this)

    suspend fun collectAll() {
        logger.isLoaded(MessageSupplier(29))
        (d as Collection<*>).awaitConsumeAll()

        coroutineScope.launch(block = RegistryBlock(this, null, 14)).join()

        (e as BaseItemMap).values.forEach { entry ->
            (entry as RegistryEntry).job.join()
        }

        // After this call, coroutines launched in this scope start already cancelled.
        coroutineScope.cancel(null)
    }

    // Current time in epoch milliseconds, saturated to the Long range on overflow
    fun toMillisSaturated(): Long {
        val z = this.scope.now()
        val nanos = z.nanos
        val seconds = z.seconds

        if (seconds >= 0L) {
            var millis = 1000L
            if (seconds != 1L) {
                if (seconds != 0L) {
                    millis = seconds * 1000L
                    // Checks for overflow by dividing back: for seconds above Long.MAX_VALUE /
                    // 1000 the product wraps and no longer divides back to seconds.
                    if (millis / 1000L != seconds) return Long.MAX_VALUE
                } else {
                    millis = 0L
                }
            }
            val extra = (nanos / 1000000).toLong()
            val total = millis + extra
            // Addition overflows only when both operands share a sign and the result's sign
            // differs, and the sum is returned in every other case.
            if ((millis xor total) >= 0L || (extra xor millis) < 0L)
                return total
            return Long.MAX_VALUE
        } else {
            // Borrows one second so the millisecond part is negative: seconds -2 with nanos
            // 500000000 gives millis -1000 and extra -500, for a total of -1500.
            val secondsUp = seconds + 1L
            var millis = 1000L
            if (secondsUp != 1L) {
                if (secondsUp != 0L) {
                    millis = secondsUp * 1000L
                    if (millis / 1000L != secondsUp) return Long.MIN_VALUE
                } else {
                    millis = 0L
                }
            }
            val extra = (nanos / 1000000 - 1000).toLong()
            val total = millis + extra
            if ((millis xor total) >= 0L || (extra xor millis) < 0L)
                return total
            return Long.MIN_VALUE
        }
    }

    companion object {
        // Field offsets of d and e for atomic updates
        @JvmField
        val ITEMS_OFFSET: Long = run {
            val clazz = SessionRegistry::class.java
            val name = "d"
            // getDeclaredField throws during class initialization if the field is renamed, so
            // these names must match d and e.
            UnsafeAccess.unsafe.objectFieldOffset(clazz.getDeclaredField(name))
        }

        @JvmField
        val ENTRIES_OFFSET: Long = run {
            val clazz = SessionRegistry::class.java
            val name = "e"
            UnsafeAccess.unsafe.objectFieldOffset(clazz.getDeclaredField(name))
        }
    }
}
