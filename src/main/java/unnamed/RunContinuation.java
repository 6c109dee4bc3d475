/*
 * Suspension state for SuspendRunner.run; resuming saves the result, sets label's high bit and
 * re-enters run.
 */
package unnamed;

public final class RunContinuation extends Continuation2 {
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SuspendRunner.run(null, this);
    }

    public RunContinuation(Resumable continuation) {
        super(continuation);
    }
}
