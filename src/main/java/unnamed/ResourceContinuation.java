/*
 * Suspension state for ResourceScope.resume: first, second and resource keep locals across
 * suspension, and resuming sets label's high bit before re-entering resume with this object.
 */
package unnamed;

public final class ResourceContinuation extends Continuation2 {
    public Object first;
    public final ResourceScope owner;
    public AutoCloseable resource;
    public Object second;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(null, this);
    }

    public ResourceContinuation(ResourceScope resourceScope, Continuation2 continuation) {
        super(continuation);
        this.owner = resourceScope;
    }
}
