/*
 * Continuation frame for a step: p stores the resumed result, sets the sign bit of flags, and
 * re-enters TextUtil.runStep with this frame.
 */
package unnamed;

public final class StepContinuation extends gh0 {
    public final Step owner;
    public Step lastStep;
    public Object result;
    public int flags;

    public StepContinuation(Step step, gh0 continuation) {
        super(continuation);
        this.owner = step;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return TextUtil.runStep(this.owner, this);
    }
}
