package unnamed;

import kotlin.coroutines.Continuation;

/**
 * State for resuming ds3.f. The collector is kept so that a resume calls it again with this
 * continuation.
 */
public final class FlowCollectContinuation extends Continuation2 {
    public final ds3 flow;
    public Object result;
    public int labelBits;

    public FlowCollectContinuation(ds3 flowCollector, Continuation continuation) {
        super(continuation);
        this.flow = flowCollector;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so f continues from the saved state.
        this.labelBits |= Integer.MIN_VALUE;
        // The call's result is returned, so a completed value or a suspension is passed on.
        return this.flow.f(null, this);
    }
}
