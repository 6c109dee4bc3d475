/*
 * Static bridges to coroutine scope creation and cancellation, plus a blocking copy between byte
 * streams.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.CancellationException;

import kotlin.io.ByteStreamsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** kotlinx.coroutines' scope helpers. */
public final class rh5 {
    /** scope.cancel(cause). */
    public static void i(CoroutineScope scope, CancellationException cause) {
        CoroutineScopeKt.cancel(scope, cause);
    }

    /** CoroutineScope(context). */
    public static CoroutineScope d(kotlin.coroutines.CoroutineContext context) {
        // If the context holds no Job, one is added, so the scope can later be cancelled through
        // i.
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /** input.copyTo(output). */
    public static long v(InputStream input, OutputStream output) {
        // Reads until the end of input in 8192-byte chunks and returns the number of bytes copied;
        // neither stream is closed.
        return ByteStreamsKt.copyTo(input, output, 8192);
    }
}
