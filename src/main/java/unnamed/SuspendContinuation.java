/*
 * Continuation frame with two entry points. Built with an owner, it resumes through TextUtil.run;
 * built with a dispatcher, it resumes through dispatch. Each resume stores the incoming value and
 * sets the sign bit of its counter before re-entering, passing this frame along so the callee can
 * read and update the public fields.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;

public final class SuspendContinuation extends Continuation2 {
	/**
	 * Set only by the first constructor; it is null for frames built with a dispatcher.
	 */
	public final SuspendSource owner;
	public SuspendState state;
	public int label;
	public Object result;
	public Function1 function;
	public double scale;
	public StateHolder stateHolder;
	public ArrayList collected;
	public Scratch scratch;
	public CurrentState currentState;
	public int index;
	public int size;
	public int count;
	public int offset;
	public int limit;
	public double weight;
	/**
	 * Set only by the second constructor, so p must be called only on frames built with a
	 * dispatcher.
	 */
	public final Dispatcher dispatcher;
	public Object input;
	public int flags;

	public SuspendContinuation(SuspendSource owner, Continuation2 completion) {
		super(completion);
		this.owner = owner;
		this.dispatcher = null;
	}

	public SuspendContinuation(Dispatcher dispatcher, gh0 continuation) {
		super(continuation);
		this.owner = null;
		this.dispatcher = dispatcher;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// the sign bit marks this continuation as being resumed
		this.label |= Integer.MIN_VALUE;
		return TextUtil.run(owner, null, null, this);
	}

	@Override
	public final Object p(Object obj) {
		this.input = obj;
		// Applies the same sign-bit mark as label, but keeps it in flags for the dispatcher path.
		this.flags |= Integer.MIN_VALUE;
		return this.dispatcher.dispatch(null, 0, null, 0.0d, this);
	}
}
