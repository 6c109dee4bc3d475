/*
 * Gives a capacity hint: the size of a Collection, or defaultSize for other iterables.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

public final class CollectionHelpers {
    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
