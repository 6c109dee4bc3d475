package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A suspend lambda whose copy for a call is made by e.
 */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public SuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return e(completion, value);
    }

    public abstract Continuation e(Continuation completion, Object value);
}
