/*
 * Continuation frame for StateHub.collectSuspended whose fields keep values across a suspension.
 * invokeSuspend stores the result, sets the label's top bit and re-enters collectSuspended with
 * this frame.
 */
package unnamed;

public final class SuspendStateMachine extends Continuation2 {
    public StateHub stateMachine;
    public SuspendContext suspendContext;
    public TreeSettings settingsRef;
    public PendingSeek pendingRef;
    public final StateHub owner;
    public int label;
    public Object result;

    public SuspendStateMachine(StateHub owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        StateHub.collectSuspended(this.owner, null, this);
        // COROUTINE_SUSPENDED is returned whatever collectSuspended returns.
        return SuspendMarker.COROUTINE_SUSPENDED;
    }
}
