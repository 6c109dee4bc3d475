package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** kotlin.collections' listOf over an array. */
public final class y90 {
    /** listOf(*elements). */
    public static List L(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
