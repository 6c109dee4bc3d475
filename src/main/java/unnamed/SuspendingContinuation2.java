/*
 * Continuation for SuspendingOperation. On resume it stores the result, sets the top bit of label,
 * and calls the owner's invoke again with null arguments and this continuation, so the owner
 * receives the stored result and the flagged label.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation2 extends ContinuationImpl {
    public final SuspendingOperation owner;
    public Object result;
    public int label;

    public SuspendingContinuation2(SuspendingOperation operation, ContinuationImpl completion) {
        super(completion);
        this.owner = operation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, null, this);
    }
}
