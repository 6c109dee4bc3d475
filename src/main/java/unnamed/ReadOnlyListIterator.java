/*
 * Walks a list backwards by swapping each step of a forward ListIterator: next reads the
 * delegate's previous and the reverse, and indexes are mirrored against the source size. Kind 0
 * wraps a WrappedList and passes add, remove and set through; kind 1 wraps MatchGroups and rejects
 * every change.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;

public final class ReadOnlyListIterator implements ListIterator, CollectionMarker {
    public final Object source;
    public final ListIterator delegate;
    /**
     * Set only by the constructors, 0 for WrappedList and 1 for MatchGroups; it also decides which
     * type source is cast to when computing indexes.
     */
    public final int kind;

    public ReadOnlyListIterator(WrappedList wrappedList, int i) {
        this.kind = 0;
        this.source = wrappedList;
        // The delegate starts at the value checkPositionIndex returns for i and this list.
        this.delegate = wrappedList.items.listIterator(ListIndexChecks.checkPositionIndex(i, wrappedList));
    }

    @Override
    public final void add(Object obj) {
        switch (this.kind) {
            case 0:
                ListIterator listIterator = this.delegate;
                // After inserting, stepping the delegate back leaves the new element as the one
                // this iterator's previous returns next, as a reversed view requires.
                listIterator.add(obj);
                listIterator.previous();
                return;
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.delegate.hasPrevious();
            default:
                return this.delegate.hasPrevious();
        }
    }

    @Override
    public final boolean hasPrevious() {
        switch (this.kind) {
            case 0:
                return this.delegate.hasNext();
            default:
                return this.delegate.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                return this.delegate.previous();
            default:
                return this.delegate.previous();
        }
    }

    @Override
    public final int nextIndex() {
        int i = this.kind;
        ListIterator listIterator = this.delegate;
        Object obj = this.source;
        switch (i) {
            case 0:
                // Mirror of the delegate's index: with size 3 and the delegate at its end,
                // previousIndex is 2, so this returns 0, the first position of the reversed view.
                return (((WrappedList) obj).size() - 1) - listIterator.previousIndex();
            default:
                return (((MatchGroups) obj).size() - 1) - listIterator.previousIndex();
        }
    }

    @Override
    public final Object previous() {
        switch (this.kind) {
            case 0:
                return this.delegate.next();
            default:
                return this.delegate.next();
        }
    }

    @Override
    public final int previousIndex() {
        int i = this.kind;
        ListIterator listIterator = this.delegate;
        Object obj = this.source;
        switch (i) {
            case 0:
                // Same mirroring; with the delegate at its end, nextIndex is 3, giving -1, meaning
                // no previous element.
                return (((WrappedList) obj).size() - 1) - listIterator.nextIndex();
            default:
                return (((MatchGroups) obj).size() - 1) - listIterator.nextIndex();
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                this.delegate.remove();
                return;
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    @Override
    public final void set(Object obj) {
        switch (this.kind) {
            case 0:
                this.delegate.set(obj);
                return;
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public ReadOnlyListIterator(MatchGroups matchGroups, int i) {
        this.kind = 1;
        this.source = matchGroups;
        this.delegate = ((List) matchGroups.list).listIterator(ListIndexChecks.checkPositionIndex(i, matchGroups));
    }
}
