package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class p22 {
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static int g(long first, long second) {
        return Intrinsics.compare(first, second);
    }

    /**
     * kotlin-reflect's createClassicTypeCheckerState with its default arguments, for the
     * type-system copy in HistoryUtils, whose context the library cannot take.
     */
    public static q15 l(boolean errorTypeEqualsToAnything, Object context, Object refiner, int mask) {
        throw new UnsupportedOperationException("createClassicTypeCheckerState");
    }

    /** kotlinx.serialization's KSerializer.nullable */
    public static md2 w(md2 serializer) {
        throw new UnsupportedOperationException("KSerializer.nullable");
    }

    public static void Q(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
