package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Runs tasks in [scope] one after another, in the order they were enqueued; a failure is logged. */
class TreeLauncher(
    private val scope: CoroutineScope,
    private val logger: MainThreadPoster,
) {
    private val mutex = Mutex()

    fun enqueue(task: suspend () -> Unit) {
        // Started undispatched, each task queues on the fair mutex in the order of its enqueue.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            mutex.withLock {
                try {
                    task()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    logger.log(this@TreeLauncher, "Task failed: $e")
                }
            }
        }
    }
}
