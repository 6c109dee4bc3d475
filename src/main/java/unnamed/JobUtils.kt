/*
 * Static wrappers over kotlinx.coroutines Job operations, so Java callers can find a context's
 * job, attach completion handlers, join and cancel.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletionHandler
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

/** kotlinx.coroutines job helpers. */
object JobUtils {
    /** The job of [context]; a context without one fails. */
    @JvmStatic
    fun jobOf(context: CoroutineContext): Job = context[Job]!!

    /**
     * Passes invokeImmediately as true, so a job already complete, or already cancelling when
     * onCancelling is set, runs the handler at once.
     */
    @OptIn(InternalCoroutinesApi::class)
    @JvmStatic
    fun invokeOnCompletion(job: Job, onCancelling: Boolean, handler: CompletionHandler): DisposableHandle =
        job.invokeOnCompletion(onCancelling, true, handler)

    /** Suspends until [job] has completed. */
    suspend fun awaitCompletion(job: Job) = job.join()

    /**
     * Cancels the job held in the context and passes cause along; a null cause is allowed.
     */
    @JvmStatic
    fun cancel(context: CoroutineContext, cause: CancellationException?) = context.cancel(cause)
}
