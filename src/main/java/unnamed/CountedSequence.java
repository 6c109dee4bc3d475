/*
 * Sequence view that pairs a source sequence with a non-negative count; a() yields a new view with
 * the count raised by one, and iteration goes through f21.
 */
package unnamed;

import java.util.Iterator;

public final class CountedSequence implements c84, l21 {
    public final int count;
    public final c84 source;

    public CountedSequence(c84 source, int count) {
        source.getClass();
        this.source = source;
        this.count = count;
        // For a negative count, g0.e is called and then null is thrown, so construction never
        // completes.
        if (!(count >= 0)) {
            g0.e(count, 46, "count must be non-negative, but was ");
            throw null;
        }
    }

    @Override // unnamed.l21
    public c84 a() {
        int i = this.count + 1;
        // On overflow, wrap this sequence instead of adding to the count
        if (i < 0) {
            // For example, a count of 2147483647 makes i negative, so the result nests this view
            // with a count of 1.
            return new CountedSequence(this, 1);
        }
        return new CountedSequence(this.source, i);
    }

    @Override // unnamed.c84
    public Iterator iterator() {
        return new f21(this);
    }
}
