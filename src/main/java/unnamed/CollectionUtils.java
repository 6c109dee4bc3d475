package unnamed;

import kotlin.collections.CollectionsKt;

public final class CollectionUtils {
    public static int R(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
