package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** kotlin's ContinuationImpl, the base of a suspend function's continuation. */
public abstract class Continuation2 extends ContinuationImpl {
    public Continuation2(Continuation<Object> completion) {
        super(completion);
    }

    /** invokeSuspend under its shrunk name */
    public Object p(Object result) {
        return invokeSuspend(result);
    }
}
