/*
 * A shared empty list, typed as a raw List for Java callers.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class Empties {
    public static final List LIST = CollectionsKt.emptyList();
}
