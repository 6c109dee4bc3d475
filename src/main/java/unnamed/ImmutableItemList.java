/*
 * Presents a given list as an ItemList without copying it, so changes to the source show through;
 * AbstractList rejects add, set and remove.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

/**
 * A read-only list.
 */
public final class ImmutableItemList extends AbstractList implements ItemList, RandomAccess {
    public final List items;

    public ImmutableItemList(List items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
