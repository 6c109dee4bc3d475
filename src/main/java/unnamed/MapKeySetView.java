/*
 * Set view over the keys of a MapHost. Reads and removals go straight to the host, so changes show
 * in both directions. add and addAll always throw UnsupportedOperationException, while clear,
 * remove, removeAll and retainAll change the host. Equality and hashing follow the java.util.Set
 * contract: the view equals any Set with the same size and keys, and its hash is the sum of its
 * key hashes.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySetView implements Set {
    public final MapHost host;

    public MapKeySetView(MapHost host) {
        this.host = host;
    }

    @Override
    public final boolean add(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.host.clear();
    }

    @Override
    public final boolean contains(Object o) {
        return this.host.containsKey(o);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.host.containsAllKeys(collection);
    }

    @Override
    public final boolean equals(Object other) {

        MapHost host = this.host;

        if (this != other) {
            if (other instanceof Set) {
                Set set = (Set) other;

                try {
                    // The size comparison comes first as the cheap test. A ClassCastException or
                    // NullPointerException from the key lookup counts as not equal rather than
                    // propagating.
                    if (host.size != set.size() || !host.containsAllKeys(set)) {
                        return false;
                    }
                } catch (ClassCastException | NullPointerException nullPointerException) {
                    return false;
                }

            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {

        MapHost host = this.host;
        int result = 0;

        // A null key adds 0. For example, keys "a" (hash 97) and null give 97.
        for (int index = host.size - 1; index >= 0; --index) {
            Object element = host.keyAt(index);
            result += element == null ? 0 : element.hashCode();
        }

        return result;
    }

    @Override
    public final boolean isEmpty() {
        return this.host.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return (Iterator) (new MapKeyIterator(this.host, 0));
    }

    @Override
    public final boolean remove(Object o) {

        MapHost host = this.host;
        // A negative index means the key is absent, so nothing is removed.
        int index = host.indexOf(o);

        if (index >= 0) {
            host.removeAt(index);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        return this.host.removeAllKeys(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        MapHost host = this.host;
        int initialSize = host.size;

        // Walks from the last index down, so if removeAt shifts later keys, the indices still to
        // visit are unaffected.
        for (int index = host.size - 1; index >= 0; --index) {
            if (!collection.contains(host.keyAt(index))) {
                host.removeAt(index);
            }
        }

        // Returns true exactly when at least one key was removed, detected by the size change.
        return initialSize != host.size;
    }

    @Override
    public final int size() {
        return this.host.size;
    }

    @Override
    public final Object[] toArray(Object[] queue) {
        MapHost host = this.host;
        int size = host.size;

        // A too-small array is replaced by a new one of the same component type. A larger one gets
        // null just after the last key, as Collection.toArray specifies.
        if (queue.length < size) {
            queue = (Object[]) Array.newInstance(queue.getClass().getComponentType(), size);
        }

        for (int index = 0; index < size; ++index) {
            queue[index] = host.keyAt(index);
        }

        if (queue.length > size) {
            queue[size] = null;
        }

        return queue;
    }

    @Override
    public final Object[] toArray() {
        MapHost host = this.host;
        int size = host.size;
        // Always a new array of exactly the host's size; an empty host gives a zero-length array.
        Object[] result = new Object[size];

        for (int index = 0; index < size; ++index) {
            result[index] = host.keyAt(index);
        }

        return result;
    }
}
