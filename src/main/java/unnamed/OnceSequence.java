/*
 * Sequence wrapper that can be iterated once. getAndSet takes the wrapped sequence and clears it
 * in one atomic step, so even concurrent callers obtain at most one iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class OnceSequence implements ValueSequence {
    public final AtomicReference<ValueSequence> sourceRef;

    public OnceSequence(ValueSequence sequence) {
        this.sourceRef = new AtomicReference<>(sequence);
    }

    @Override
    public final Iterator iterator() {
        ValueSequence sourceSequence = this.sourceRef.getAndSet(null);
        if (sourceSequence != null) {
            return sourceSequence.iterator();
        } else {
            // Every call after the first, from any thread, arrives here because the reference is
            // already null.
            CoroutineGuard.fail("This sequence can be consumed only once.");
            return null;
        }
    }
}
