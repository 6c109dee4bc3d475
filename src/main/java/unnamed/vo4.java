package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * A suspend lambda whose copy for a call is made by e and whose body runs in p.
 */
public abstract class vo4 extends SuspendLambda {
    public vo4(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return e(completion, value);
    }

    public abstract Continuation e(Continuation completion, Object value);

    @Override
    protected final Object invokeSuspend(Object result) {
        return p(result);
    }

    public abstract Object p(Object result);
}
