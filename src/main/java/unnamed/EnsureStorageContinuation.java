/*
 * Continuation that stores a delivered result and re-enters StorageSession.ensureStorageAvailable
 * with itself.
 */
package unnamed;

/** Suspension state of {@link StorageSession#ensureStorageAvailable}. */
public final class EnsureStorageContinuation extends gh0 {
    public Object result;
    public int label;
    public final StorageSession owner;

    public EnsureStorageContinuation(StorageSession owner, gh0 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object p(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this re-entry as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.ensureStorageAvailable(this);
    }
}
