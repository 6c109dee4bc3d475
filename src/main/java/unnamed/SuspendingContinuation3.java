/*
 * Continuation for SuspendTarget.execute: it stores the resumed result, sets the top bit of label
 * and re-enters execute with itself.
 */
package unnamed;

public final class SuspendingContinuation3 extends Continuation2 {
	public Object result;
	public int label;
	public final SuspendTarget owner;

	public SuspendingContinuation3(SuspendTarget target, Continuation2 completion) {
		super(completion);
		this.owner = target;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.owner.execute(this);
	}
}
