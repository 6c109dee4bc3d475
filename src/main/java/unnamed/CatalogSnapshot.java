/*
 * Holds a catalog view: a start and end time, a list of tree nodes, first and last indexes and a
 * lookup map. findEntry checks the raw key with CatalogKey.validate, wraps it in a CatalogKey and
 * returns the mapped entry, or null when the map has none.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class CatalogSnapshot {

    /**
     * Shared empty snapshot with zero start and end times and an empty list.
     */
    public static final CatalogSnapshot EMPTY =
            ListUtils.create(0L, 0L, Empties.LIST);

    public final long startTime;
    public final long endTime;
    public final List<TreeNode> items;
    public final int firstIndex;
    public final int lastIndex;
    public final Map lookupTable;

    public CatalogSnapshot(
            long startTime,
            long endTime,
            ItemList items,
            int firstIndex,
            int lastIndex,
            LookupTable lookupTable
    ) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.items = items;
        this.firstIndex = firstIndex;
        this.lastIndex = lastIndex;
        this.lookupTable = lookupTable;
    }

    public CatalogEntry findEntry(String arg) {
        arg.getClass();
        CatalogKey.validate(arg);
        CatalogKey key = new CatalogKey(arg);
        return (CatalogEntry) lookupTable.get(key);
    }

}
