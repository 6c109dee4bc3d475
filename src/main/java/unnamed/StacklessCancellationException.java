/*
 * A cancellation exception that never captures a stack: fillInStackTrace installs an empty trace
 * and returns itself.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class StacklessCancellationException extends CancellationException {
    public StacklessCancellationException(String message) {
        super(message);
    }

    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);

        return this;
    }
}
