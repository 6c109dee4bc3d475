package unnamed;

import kotlin.coroutines.Continuation;

/** Kotlin's ContinuationImpl: the frame of a suspend function's call. */
public abstract class gh0 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public gh0(Continuation<Object> completion) {
        super(completion);
    }
}
