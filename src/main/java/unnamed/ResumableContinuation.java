/*
 * Continuation frame for yw1.a: p stores the resumed result, sets label's sign bit and re-enters
 * owner.a with this frame.
 */
package unnamed;

public final class ResumableContinuation extends gh0 {

    public final yw1 owner;

    public Object result;
    public int label;

    @Override
    public final Object p(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(null, this);
    }

    public ResumableContinuation(yw1 owner, gh0 continuation) {

        super(continuation);
        this.owner = owner;
    }
}
