package unnamed;

/**
 * Continuation that stores the value it is resumed with, then calls outer.b again with itself.
 */
public final class ResultContinuation extends gh0 {
    public Object result;
    public int label;
    public final x4 outer;

    public ResultContinuation(x4 outer, eh0 continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object p(Object result) {
        this.result = result;
        // The sign bit marks the call below as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.outer.b(null, this);
    }
}
