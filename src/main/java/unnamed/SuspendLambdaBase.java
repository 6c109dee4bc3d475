package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A suspend lambda whose copy for a call is made by create(completion, value).
 */
public abstract class SuspendLambdaBase extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public SuspendLambdaBase(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<kotlin.Unit>) (Continuation<?>) create((Continuation<Object>) completion, value);
    }

    public abstract Continuation<Object> create(Continuation<Object> completion, Object value);
}
