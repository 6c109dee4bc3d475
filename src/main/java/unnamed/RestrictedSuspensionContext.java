/*
 * Base for coroutine continuations whose context is fixed to EmptyCoroutineContext. The
 * constructor rejects a non-null completion whose context is any other object, while a null
 * completion is accepted.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Continuation base that only accepts a completion running in the EmptyCoroutineContext.
 */
public abstract class RestrictedSuspensionContext extends CoroutineBase {
  public RestrictedSuspensionContext(Continuation<Object> completion) {
    super(completion);
    if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
      CoroutineGuard.fail("Coroutines with restricted suspension must have EmptyCoroutineContext");
      throw null;
    }
  }

  @Override
  public final CoroutineContext getContext() {
    // Returned no matter which context the completion had.
    return EmptyCoroutineContext.INSTANCE;
  }
}
