package unnamed

import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the tree list's wait for a state ([kind] 1, TreeNodeAdapter.scheduleFocus): the state's
 * focused node takes the focus, then the waiting coroutine goes on, unless it was cancelled.
 */
class ResumeRunnable(
    val continuation: CancellableContinuation<Unit>,
    val adapter: TreeNodeAdapter,
    val state: TreeState,
    val signal: CoroutineSignal,
    val kind: Int,
) : Runnable {
    override fun run() {
        if (signal.cancelled.get()) return
        if (adapter.state === state) adapter.focusRunnable.run()
        if (continuation.isActive) continuation.resumeWith(Result.success(Unit))
    }
}
