/*
 * Iterator over elements spread across consecutive segments of source that stops after source.l
 * elements, not when the segments run out.
 */
package unnamed;

import java.util.Iterator;

public final class SegmentIterator implements Iterator {
    public yv currentSegment;
    public int remaining;
    public final f24 segments;

    public SegmentIterator(h24 source) {
        this.segments = new f24(source);
        // The first segment is fetched eagerly, before hasNext is ever asked.
        this.currentSegment = new yv(this.segments.next());
        this.remaining = source.l;
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        return this.remaining > 0;
    }

    @Override // java.util.Iterator
    public Object next() {
        // Moves to the next segment only once the current one reports no more elements.
        if (!this.currentSegment.hasNext()) {
            this.currentSegment = new yv(this.segments.next());
        }
        this.remaining--;
        return this.currentSegment.a();
    }

    @Override // java.util.Iterator
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
