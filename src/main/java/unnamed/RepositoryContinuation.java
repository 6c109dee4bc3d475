package unnamed;

public final class RepositoryContinuation extends SuspendContinuation
{
    public Object result;
    public final Repository repository;
    public int label;

    public RepositoryContinuation(final Repository repository, final SuspendContinuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The top bit of label marks a resumed call. The lower bits keep the suspension point.
        this.label |= Integer.MIN_VALUE;
        return this.repository.process(null, null, false, this);
    }
}
