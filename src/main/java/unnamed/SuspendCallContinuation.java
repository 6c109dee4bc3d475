/*
 * A continuation frame for owner.stop. On resume it stores the result, sets the sign bit of label
 * to mark a resumed call, and re-enters stop with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation extends ContinuationImpl {
	public CallState callState;
	public Object result;
	public int label;

	public final LifecycleController owner;

	public SuspendCallContinuation(LifecycleController viewTreeFocusListener, ContinuationImpl continuation) {
		super(continuation);
		this.owner = viewTreeFocusListener;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.owner.stop(this);
	}
}
