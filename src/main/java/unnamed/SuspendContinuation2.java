/*
 * Holds the resume state for a suspending call into IoCalls.perform. On resume, invokeSuspend
 * records the result, flags the label and calls perform again, passing this continuation.
 */
package unnamed;

import java.io.IOException;

public final class SuspendContinuation2 extends Continuation2 {
    public CallState owner;
    public Object result;
    /**
     * The OR sets only the top bit, so the lower bits of the label keep their value.
     */
    public int label;

    public SuspendContinuation2(eh0 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks the call as resumed
        this.label |= Integer.MIN_VALUE;
        return IoCalls.perform(null, null, this);
    }
}
