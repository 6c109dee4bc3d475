/*
 * Forwards to collectionSizeOrDefault: a Collection reports its size, and any other iterable gets
 * defaultSize.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

/** kotlin's CollectionsKt helpers */
public final class CollectionsUtil {
    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
