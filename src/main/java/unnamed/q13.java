/*
 * Static bridges to kotlinx.coroutines cancellation: building a CancellationException from a
 * message and cause, cancelling a job with that pair, and checking that a context is still active.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.ExceptionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/** kotlinx.coroutines' cancellation helpers. */
public final class q13 {
    /** CancellationException(message, cause). */
    public static CancellationException a(String message, Throwable cause) {
        return ExceptionsKt.CancellationException(message, cause);
    }

    /** job.cancel(message, cause). */
    public static void l(Job job, String message, Throwable cause) {
        // The message and cause are wrapped into one CancellationException, which becomes the
        // job's cancellation reason.
        JobKt.cancel(job, message, cause);
    }

    /** context.ensureActive(). */
    public static void z(CoroutineContext context) {
        // Throws the context job's CancellationException once that job is cancelled or complete; a
        // context holding no Job passes.
        JobKt.ensureActive(context);
    }

    /** context.isActive, on the CIO engine's context. */
    public static boolean P(mi0 context) {
        throw new UnsupportedOperationException("kotlinx.coroutines stand-in");
    }
}
