package unnamed;

import kotlin.collections.ArraysKt;

public final class SetFactory {
    /**
     * mask marks the arguments left at their defaults: 2 destinationOffset, 4 startIndex, 8 endIndex.
     */
    public static int[] copyInto(int[] source, int[] destination, int destinationOffset, int startIndex, int endIndex, int mask) {
        if ((mask & 2) != 0) destinationOffset = 0;
        if ((mask & 4) != 0) startIndex = 0;
        if ((mask & 8) != 0) endIndex = source.length;
        return ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
    }

    /** setOf(elements): a set that keeps the elements' order. */
    public static java.util.Set setOf(Object[] elements) {
        return kotlin.collections.SetsKt.setOf(elements);
    }

    @SafeVarargs
    public static <T> java.util.Set<T> toSet(T... elements) {
        return kotlin.collections.ArraysKt.toSet(elements);
    }
}
