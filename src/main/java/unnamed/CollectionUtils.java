package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class CollectionUtils {
    public static int R(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /** list.firstOrNull(). */
    public static Object pickElement(List list) {
        return CollectionsKt.firstOrNull(list);
    }
}
