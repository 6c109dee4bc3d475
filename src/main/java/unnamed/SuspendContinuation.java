package unnamed;

/**
 * Continuation for a suspend call on owner; label tracks the resume point, result holds the value
 * passed back in.
 */
public final class SuspendContinuation extends Continuation2 {
	public final SuspendSource owner;
	public SuspendState state;
	public int label;
	public Object result;
	public Function1 function;

	public SuspendContinuation(SuspendSource owner, Continuation2 completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// the sign bit marks this continuation as being resumed
		this.label |= Integer.MIN_VALUE;
		return TextUtil.run(owner, null, null, this);
	}
}
