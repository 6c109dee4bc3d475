package unnamed

/** On cancellation of the tree list's wait ([kind] 1): drops the pending runnable and marks the wait cancelled. */
class CancelCallback(
    val adapter: TreeNodeAdapter,
    val runnable: Runnable,
    val signal: CoroutineSignal,
    val kind: Int,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        signal.cancelled.set(true)
        adapter.handler.removeCallbacks(runnable)
    }
}
