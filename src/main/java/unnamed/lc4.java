/*
 * Static bridges to Kotlin's set plus and minus, each returning a new set and leaving the argument
 * unchanged.
 */
package unnamed;

import java.util.Set;
import kotlin.collections.SetsKt;

public final class lc4 {
    public static Set F0(Set set, Object element) {
        return SetsKt.plus(set, element);
    }

    public static Set B0(Set set, Object element) {
        return SetsKt.minus(set, element);
    }
}
