/*
 * Returns the iterable's size when it is a Collection, else defaultSize.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

public final class CollectionHelper {
    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
