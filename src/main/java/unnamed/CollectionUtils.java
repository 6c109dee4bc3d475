package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class CollectionUtils {
    public static int R(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /** list.first(): an empty list throws NoSuchElementException. */
    public static Object firstOf(List list) {
        return CollectionsKt.first(list);
    }

    /** iterable.drop(count). */
    public static List dropCount(int count, Iterable iterable) {
        return CollectionsKt.drop(iterable, count);
    }

    /** list.firstOrNull(). */
    public static Object pickElement(List list) {
        return CollectionsKt.firstOrNull(list);
    }
}
