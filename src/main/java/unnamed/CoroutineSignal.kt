package unnamed

import java.util.concurrent.atomic.AtomicBoolean

/** Set once when a suspended wait is cancelled, so its runnable no longer resumes it. */
class CoroutineSignal {
    val cancelled = AtomicBoolean(false)

    companion object {
        /** The marker a suspend call returns when it suspended. */
        @JvmField
        val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
    }
}
