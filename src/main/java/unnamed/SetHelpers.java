/*
 * Lets Java call Kotlin's mutableSetOf with an array of elements.
 */
package unnamed;

import java.util.Set;
import kotlin.collections.SetsKt;

public final class SetHelpers {
    public static Set mutableSetOf(Object[] elements) {
        return SetsKt.mutableSetOf(elements);
    }
}
