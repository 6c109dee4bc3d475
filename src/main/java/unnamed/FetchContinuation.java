/*
 * Holds a suspended Fetcher.fetch call's label and saved locals; invokeSuspend stores the result,
 * sets the sign bit of label and calls owner.fetch again with null, 0 and this.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class FetchContinuation extends Continuation2 {

    public final Fetcher owner;
    public Object savedResult;
    public Request savedRequest;
    public String savedName;
    public String[] savedNames;
    public int savedIndex;
    public int savedCount;

    public int label;

    public FetchContinuation(Fetcher owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.savedResult = result;
        this.label |= Integer.MIN_VALUE;
        return owner.fetch(null, 0, (Continuation) this);
    }

}
