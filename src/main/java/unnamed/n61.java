/*
 * Holds Kotlin's shared read-only empty list, for callers needing a list with no elements.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class n61 {
    public static final List k = CollectionsKt.emptyList();
}
