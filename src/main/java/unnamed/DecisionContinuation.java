/*
 * Decides, without locks, whether a result arrived before or after the coroutine suspended, using
 * an int state read and swapped through Unsafe at DECISION_OFFSET. If the result comes first,
 * tryResume only flips the state from 0 to 2. If the state is already 1, it dispatches the result
 * to the intercepted delegate. A second resume, with the state at 2, fails with Already resumed.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import sun.misc.Unsafe;

public final class DecisionContinuation extends ScopeContinuation {
    public static final long DECISION_OFFSET;

    private volatile int _decision$volatile;  // 0 = undecided, 1 = suspended, 2 = resumed

    public DecisionContinuation(Continuation delegate, CoroutineContext context) {
        super(delegate, context);
    }

    @Override
    public void resumeWith(Object result) {
        tryResume(result);
    }

    @Override
    public void tryResume(Object result) {
        while (true) {
            Unsafe unsafe = UnsafeAccess.UNSAFE;
            int decision = unsafe.getIntVolatile(this, DECISION_OFFSET);
            switch (decision) {
                case 0:
                    // Undecided: mark as resumed
                    if (unsafe.compareAndSwapInt(this, DECISION_OFFSET, 0, 2)) {
                        return;
                    }
                    // The swap lost because another thread changed the state; loop and read it
                    // again.
                    break;
                case 1:
                    // Already suspended: resume the intercepted delegate
                    Dispatcher.resume(
                        Dispatcher.intercepted(delegate),
                        Results.success(result)
                    );
                    return;
                default:
                    CoroutineGuard.fail("Already resumed");
                    return;
            }
        }
    }

    static {
        try {
            DECISION_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(
                DecisionContinuation.class.getDeclaredField("_decision$volatile")
            );
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Throws any Throwable unchecked; the RuntimeException return type lets the static block write
     * throw rethrow(e), so the final offset counts as definitely assigned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
