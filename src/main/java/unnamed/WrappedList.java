/*
 * Presents a caller-supplied ArrayList as a mutable list, holding the same list rather than a
 * copy. Each indexed operation checks the index through ListIndexChecks before delegating, and
 * iteration goes through ReadOnlyListIterator over this wrapper.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

public final class WrappedList extends AbstractMutableList {
    public final ArrayList items;

    public WrappedList(ArrayList items) {
        super(0);
        this.items = items;
    }

    @Override
    public final void add(int i, Object element) {
        // Position checking allows i equal to the size, so adding at the end appends.
        this.items.add(ListIndexChecks.checkPositionIndex(i, this), element);
    }

    @Override
    public final void clear() {
        this.items.clear();
    }

    @Override
    public final Object get(int index) {
        // Element checking allows only 0 to size minus 1; the same check guards removeAt and set.
        return this.items.get(ListIndexChecks.checkElementIndex(index, this));
    }

    @Override
    public final Iterator iterator() {
        return new ReadOnlyListIterator(this, 0);
    }

    @Override
    public final int getSize() {
        return this.items.size();
    }

    @Override
    public final Object removeAt(int index) {
        return this.items.remove(ListIndexChecks.checkElementIndex(index, this));
    }

    @Override
    public final ListIterator listIterator() {
        return new ReadOnlyListIterator(this, 0);
    }

    @Override
    public final Object set(int index, Object element) {
        return this.items.set(ListIndexChecks.checkElementIndex(index, this), element);
    }

    @Override
    public final ListIterator listIterator(int index) {
        // Starts iteration at the given index; the no-argument forms start at 0.
        return new ReadOnlyListIterator(this, index);
    }
}
