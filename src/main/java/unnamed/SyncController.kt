package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The storage's sync state that the settings screen acknowledges when it resumes: [flags] holds
 * whether the sync asks for the user's attention. Its steps take the caller's continuation, as the
 * screen's state machine calls them.
 */
class SyncController(private val storage: StorageManager) {
    val flags = SyncFlags()

    /** Waits for the storage session the sync works on; a failed storage start throws. */
    fun prepare(continuation: Continuation<Any?>): Any? =
        suspend { storage.awaitSession(); Unit }.startCoroutineUninterceptedOrReturn(continuation)
}

class SyncFlags {
    private val enabledState = MutableStateFlow(false)
    val enabled: StateFlow<Boolean> = enabledState

    fun setEnabled(value: Boolean, continuation: Continuation<Any?>): Any? {
        enabledState.value = value
        return Unit
    }
}
