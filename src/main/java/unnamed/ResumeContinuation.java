/*
 * Resumes a suspended call: invokeSuspend stores the result, sets labelBits' sign bit, and
 * re-enters SuspendHelper.execute with null arguments and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumeContinuation extends Continuation2 {
    public Resource resource;
    public Throwable error;
    public Object result;
    public int labelBits;

    public ResumeContinuation(Continuation c) {
        super(c);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return SuspendHelper.execute(null, null, this);
    }
}
