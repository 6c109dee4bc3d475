/*
 * Static bridges from Java to Kotlin collection functions. It also holds the index arithmetic that
 * maps a reversed view's indices onto its backing list.
 */
package unnamed;

import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;

public final class ListIndexChecks {
    public static Set toSet(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }

    /**
     * Does the same as toList, copying the iterable into a list.
     */
    public static List normalize(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static List toList(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    /**
     * Keeps the order of the elements and drops each null one.
     */
    public static List toNonNullList(Iterable iterable) {
        return CollectionsKt.filterNotNull(iterable);
    }

    public static List plus(Iterable iterable, Object element) {
        return CollectionsKt.plus(iterable, element);
    }

    public static Object first(List list) {
        return CollectionsKt.first(list);
    }

    public static Object last(List list) {
        return CollectionsKt.last(list);
    }

    /** ReversedViews' reversePositionIndex: the delegate's position for a reversed view's index. */
    public static int checkPositionIndex(int index, List list) {
        int size = list.size();
        // Positions run from 0 to size inclusive, because an insertion point may sit after the
        // last element; with size 3, index 1 maps to 2.
        if (index >= 0 && index <= size) {
            return size - index;
        }
        throw new IndexOutOfBoundsException("Position index " + index + " must be in range [0.." + size + "].");
    }

    /** ReversedViews' reverseElementIndex: the delegate's index for a reversed view's element. */
    public static int checkElementIndex(int index, List list) {
        int last = list.size() - 1;
        // Element indices run from 0 to size-1; with size 3, index 0 maps to 2. An empty list
        // gives last as -1, so every index throws.
        if (index >= 0 && index <= last) {
            return last - index;
        }
        throw new IndexOutOfBoundsException("Element index " + index + " must be in range [0.." + last + "].");
    }

    public static Object getOrNull(int index, List list) {
        return CollectionsKt.getOrNull(list, index);
    }

    public static Object firstOrNull(List list) {
        return CollectionsKt.firstOrNull(list);
    }

    /**
     * joinTo without its limit; mask marks the arguments left at their defaults: 2 separator,
     * 4 prefix, 8 postfix, 64 transform.
     */
    public static Appendable joinTo(Iterable iterable, Appendable buffer, CharSequence separator, CharSequence prefix,
            CharSequence postfix, kotlin.jvm.functions.Function1 transform, int mask) {
        // A limit of -1 means no truncation, so the "..." marker is never written; for example,
        // mask 6 uses ", " as the separator and "" as the prefix.
        return CollectionsKt.joinTo(iterable, buffer, (mask & 2) != 0 ? ", " : separator, (mask & 4) != 0 ? "" : prefix,
                (mask & 8) != 0 ? "" : postfix, -1, "...", (mask & 64) != 0 ? null : transform);
    }

    /** joinToString, as CollectionUtils.joinToString takes it. */
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
            kotlin.jvm.functions.Function1 transform, int mask) {
        return CollectionUtils.joinToString(iterable, separator, prefix, postfix, transform, mask);
    }
}
