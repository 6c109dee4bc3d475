package unnamed;

import kotlin.coroutines.Continuation;

/** Kotlin's ContinuationImpl: the frame of a suspend function's call. */
public abstract class gh0 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public gh0(Continuation<Object> completion) {
        super(completion);
    }

    public gh0(eh0 completion) {
        this((Continuation<Object>) completion);
    }

    /** invokeSuspend, as the frames name it. */
    public abstract Object p(Object result);

    @Override
    protected Object invokeSuspend(Object result) {
        return p(result);
    }
}
