package unnamed;

import kotlin.coroutines.Continuation;

/** Kotlin's ContinuationImpl: the frame of a suspend function's call. */
public abstract class Continuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Continuation2(Continuation<Object> completion) {
        super(completion);
    }
}
