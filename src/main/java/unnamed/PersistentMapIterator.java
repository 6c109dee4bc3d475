/*
 * Walks an ordered map's entries by following each entry's link to the next key, starting from the
 * key given at construction. It fails fast when the map's builder is changed by anything other
 * than this iterator. The modCount is captured at construction and again after each of the
 * iterator's own removals, then checked on every next call. The index counts the entries returned
 * and ends the walk once it reaches the builder's size.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

public final class PersistentMapIterator implements Iterator, MappedMarker {
    public Object lastKey;
    public int expectedModCount;
    public Object nextKey;
    public int index;
    public boolean canRemove;
    public final OrderedMapEntries map;

    public PersistentMapIterator(Object nextKey, OrderedMapEntries map) {
        this.nextKey = nextKey;
        this.map = map;
        this.lastKey = MapMarkers.NONE;
        OrderedMapBuilder currentMap = this.map.builder;
        this.expectedModCount = currentMap.modCount;
    }

    @Override
    public final LinkedValue next() {
        OrderedMapBuilder currentMap = this.map.builder;
        // A mismatch means the builder was changed from outside this iterator.
        if (currentMap.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        else if (hasNext()) {
            Object key = nextKey;
            lastKey = key;
            canRemove = true;
            ++index;
            // The key was reached by following the links, so a missing value means the key no
            // longer hashes to the place where it was stored.
            Object value = currentMap.get(key);
            if (value != null) {
            	LinkedValue entry = (LinkedValue)value;
            	nextKey = entry.nextKey;
                return entry;
            }
            else {
                throw new ConcurrentModificationException("Hash code of a key (" + nextKey + ") has changed after it was added to the persistent map.");
            }
        }
        else {
            IteratorErrors.noSuchElement();
            return null;
        }
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.map.builder.size();
    }

    @Override
    public final void remove() {
        // Only one removal is allowed per next call. A second remove, or a remove before any next,
        // throws IllegalStateException.
        if (canRemove) {
            Object key = lastKey;
            OrderedMapEntries map = this.map;
            ListUtils.asMutableCollection(map).remove(key);
            lastKey = null;
            canRemove = false;
            OrderedMapBuilder currentMap = this.map.builder;
            // Reading modCount again accepts the iterator's own change. Decrementing index keeps
            // hasNext in step with the smaller size.
            expectedModCount = currentMap.modCount;
            --index;
        }
        else {
            throw new IllegalStateException();
        }
    }
}
