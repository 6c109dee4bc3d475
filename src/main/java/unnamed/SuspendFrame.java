package unnamed;

import kotlin.coroutines.Continuation;

/** Kotlin's ContinuationImpl: the frame of a suspend function's call. */
public abstract class SuspendFrame extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SuspendFrame(Continuation<Object> completion) {
        super(completion);
    }
}
