/*
 * Static forwards from Java to Kotlin collection functions and one ktor helper, holding no state.
 * Most methods pass their arguments straight through; joinToString fills in defaults from a bit
 * mask, and plusAll builds its result itself.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class CollectionUtils {
    /**
     * Size of a Collection, else defaultSize, for presizing a result list.
     */
    public static int R(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /** list.first(): an empty list throws NoSuchElementException. */
    public static Object first(List list) {
        return CollectionsKt.first(list);
    }

    public static Object firstOf(List list) {
        return CollectionsKt.first(list);
    }

    /** iterable.drop(count). */
    public static List dropCount(int count, Iterable iterable) {
        // A negative count throws IllegalArgumentException; a count past the end gives an empty
        // list.
        return CollectionsKt.drop(iterable, count);
    }

    /** list.firstOrNull(). */
    public static Object pickElement(List list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static java.util.Set toSet(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }

    /**
     * joinToString without its limit; mask marks the arguments left at their defaults: 2 prefix,
     * 4 postfix, 32 transform.
     */
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
            kotlin.jvm.functions.Function1 transform, int mask) {
        // Limit -1 means no truncation, so the "..." marker is never added. For example, mask 6
        // over a and b with separator ", " gives "a, b"; mask 32 passes no transform, so each
        // element is shown by its toString.
        return CollectionsKt.joinToString(iterable, separator, (mask & 2) != 0 ? "" : prefix, (mask & 4) != 0 ? "" : postfix,
                -1, "...", (mask & 32) != 0 ? null : transform);
    }

    /** collectionSizeOrDefault */
    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /** target.appendAll(source): every value of a ktor StringValuesBuilder appended to another. */
    public static void appendAll(io.ktor.util.StringValuesBuilder target, io.ktor.util.StringValuesBuilder source) {
        io.ktor.util.StringValuesKt.appendAll(target, source);
    }

    /** collection + iterable, as a new list. */
    public static java.util.ArrayList plusAll(java.util.Collection collection, Iterable elements) {
        // Copying first leaves collection unchanged; elements are appended after it in iteration
        // order.
        java.util.ArrayList result = new java.util.ArrayList(collection);
        CollectionsKt.addAll(result, elements);
        return result;
    }

    /** iterable.toList(). */
    public static List toList(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    /** iterable.firstOrNull(). */
    public static Object firstOrNull(Iterable iterable) {
        return CollectionsKt.firstOrNull(iterable);
    }

    /** list.single(). */
    public static Object single(List list) {
        // Throws when the list is empty or has more than one element.
        return CollectionsKt.single(list);
    }
}
