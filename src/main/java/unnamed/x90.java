/*
 * Static bridges to Kotlin collection helpers: natural-order sorting, copying, appending one
 * element and reading a list's ends.
 */
package unnamed;

import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;

public final class x90 {
    public static List y0(Iterable iterable) {
        return CollectionsKt.sorted(iterable);
    }

    public static Set H0(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }

    public static java.util.ArrayList q0(java.util.Collection collection, Object element) {
        // Kotlin's Collection.plus builds an ArrayList, which this cast relies on.
        return (java.util.ArrayList) CollectionsKt.plus(collection, element);
    }

    public static List E0(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static Object k0(List list) {
        // Both last and first throw NoSuchElementException on an empty list.
        return CollectionsKt.last(list);
    }

    public static Object c0(List list) {
        return CollectionsKt.first(list);
    }
}
