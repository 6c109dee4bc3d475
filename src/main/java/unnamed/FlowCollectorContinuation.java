/*
 * Suspension state for CollectingFlow.collect: resuming stores the result, sets label's high bit
 * and re-enters collect with this object so it can continue.
 */
package unnamed;

public final class FlowCollectorContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final CollectingFlow collector;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.collect(null, this);
    }

    public FlowCollectorContinuation(CollectingFlow flowCollector, Resumable continuation) {
        super(continuation);
        this.collector = flowCollector;
    }
}
