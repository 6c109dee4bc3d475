/*
 * Live Collection view over a te map: it reads elements at positions 0 to m-1 through k(i) and
 * removes them by index through i(index). add and addAll always throw, while clear, remove,
 * removeAll and retainAll change the backing map directly. Lookup by element uses c, which gives a
 * negative index for an absent element.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class re implements Collection {
    public final te k;

    public re(te map) {
        this.k = map;
    }

    @Override // java.util.Collection
    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Collection
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Collection
    public final void clear() {
        this.k.clear();
    }

    @Override // java.util.Collection
    public final boolean contains(Object o) {
        return this.k.c(o) >= 0;
    }

    @Override // java.util.Collection
    public final boolean containsAll(Collection collection) {
        // Stops at the first element not found; an empty argument gives true.
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.Collection
    public final boolean isEmpty() {
        return this.k.isEmpty();
    }

    @Override // java.lang.Iterable, java.util.Collection
    public final Iterator iterator() {
        return new oe(this.k, 1);
    }

    @Override // java.util.Collection
    public final boolean remove(Object element) {
        te map = this.k;
        int index = map.c(element);
        if (index < 0) {
            return false;
        }
        map.i(index);
        return true;
    }

    @Override // java.util.Collection
    public final boolean removeAll(Collection collection) {
        te map = this.k;
        int size = map.m;
        boolean changed = false;
        // After removing slot i the loop steps i back and shrinks size, so the element that moved
        // down into slot i is tested too. With [a, b, c] and argument {b}, b goes at 1, i returns
        // to 1, and c, now at 1, is checked.
        for (int i = 0; i < size; i++) {
            if (collection.contains(map.k(i))) {
                map.i(i);
                i--;
                size--;
                changed = true;
            }
        }
        return changed;
    }

    @Override // java.util.Collection
    public final boolean retainAll(Collection collection) {
        te map = this.k;
        int size = map.m;
        boolean changed = false;
        for (int i = 0; i < size; i++) {
            if (!collection.contains(map.k(i))) {
                map.i(i);
                i--;
                size--;
                changed = true;
            }
        }
        return changed;
    }

    @Override // java.util.Collection
    public final int size() {
        return this.k.m;
    }

    @Override // java.util.Collection
    public final Object[] toArray() {
        te map = this.k;
        int size = map.m;
        Object[] array = new Object[size];
        for (int i = 0; i < size; i++) {
            array[i] = map.k(i);
        }
        return array;
    }

    @Override // java.util.Collection
    public final Object[] toArray(Object[] array) {
        te map = this.k;
        int size = map.m;
        // A too-small array is replaced by a new one of the same component type, exactly size
        // long. A larger one gets null just after the last element, as the Collection contract
        // describes.
        if (array.length < size) {
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        }
        for (int i = 0; i < size; i++) {
            array[i] = map.k(i);
        }
        if (array.length > size) {
            array[size] = null;
        }
        return array;
    }
}
