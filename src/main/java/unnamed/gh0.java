/*
 * A base frame for suspend calls: its invokeSuspend runs p and lets any Throwable from p escape
 * unchanged.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** Kotlin's ContinuationImpl: the frame of a suspend function's call. */
public abstract class gh0 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public gh0(Continuation<Object> completion) {
        super(completion);
    }

    /** invokeSuspend under its shrunk name */
    public Object p(Object result) throws Throwable {
        throw new UnsupportedOperationException("library stand-in");
    }

    @Override
    protected Object invokeSuspend(Object result) {
        try {
            return p(result);
        } catch (Throwable e) {
            throw gh0.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E rethrow(Throwable e) throws E {
        // The cast to E is erased at runtime, so a checked Throwable is rethrown as it is instead
        // of being wrapped in a RuntimeException.
        throw (E) e;
    }
}
