/*
 * Resumes ProcessingRepository.process after it suspends, keeping the resumed result and the step
 * label between calls.
 */
package unnamed;

public final class RepositoryContinuation extends Continuation2
{
    public Object result;
    public final ProcessingRepository repository;
    public int label;

    public RepositoryContinuation(final ProcessingRepository repository, final Continuation2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit of label before calling process again lets process see that it is
        // being resumed with this continuation rather than started fresh.
        this.label |= Integer.MIN_VALUE;
        return this.repository.process(null, null, false, this);
    }
}
