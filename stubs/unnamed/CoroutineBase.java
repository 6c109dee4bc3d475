/*
 * Adds nothing beyond forwarding the completion to BaseContinuationImpl.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

/** kotlin's BaseContinuationImpl. */
public abstract class CoroutineBase extends BaseContinuationImpl {
    public CoroutineBase(Continuation<Object> completion) {
        super(completion);
    }
}
