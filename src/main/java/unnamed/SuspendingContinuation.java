/*
 * Continuation for EntryStores.loadEntries on the owner store. Its fields keep the function's
 * locals across a suspension, and p stores the resume value and calls loadEntries again with this
 * same object.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SuspendingContinuation extends gh0 {
    public EntryStore store;
    public Map entries;
    public LinkedHashMap collected;
    public Object result;
    public int label;
    public final EntryStore owner;

    public SuspendingContinuation(EntryStore owner, gh0 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object p(Object result) {
        this.result = result;
        // Flags the continuation as resumed before re-entering the suspend function.
        label |= 0x80000000;
        return EntryStores.loadEntries(owner, this);
    }
}
