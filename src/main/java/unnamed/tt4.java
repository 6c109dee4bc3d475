package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** kotlin.collections' listOf of one element. */
public final class tt4 {
    /** listOf(element). */
    public static List s(Object element) {
        return CollectionsKt.listOf(element);
    }
}
