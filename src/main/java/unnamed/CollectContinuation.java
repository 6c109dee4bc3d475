/*
 * Keeps the state of a suspended AbstractEncoder.collect call: a label for where it stopped plus
 * the locals it needs again. invokeSuspend stores the resume result, sets the sign bit of label
 * and calls collect again with this object as the only non-null argument.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class CollectContinuation extends Continuation2 {
    public Object savedInput;
    public int label;
    // Local variables that need to be preserved across suspension points
    public Flow savedFlow;
    public ServerContext savedSink;
    public Collection savedItems;
    public Iterator savedIterator;
    public Node savedFirst;
    public Node savedSecond;
    public Cursor savedCursor;
    public int savedIndex;
    public int savedCount;
    public int savedLimit;
    public Object savedState;

    @Override
    public Object invokeSuspend(Object result) {
        this.savedInput = result;
        this.label = this.label | Integer.MIN_VALUE;
        return AbstractEncoder.collect(null, null, null, null, this);
    }

    public CollectContinuation(Continuation completion) {
        super(completion);
    }
}
