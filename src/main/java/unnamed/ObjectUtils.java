/*
 * Static wrappers over Kotlin's runtime Intrinsics for equality, long comparison and lateinit
 * errors, plus a shared list of logger-name markers.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ObjectUtils {
    /** kotlin-logging's logger-name markers: a class name is cut at the first of them it holds. */
    public static final java.util.List<String> prefixes = java.util.Arrays.asList("Kt$", "$");

    /**
     * Two nulls are equal; otherwise the result is first.equals(second), the same as equal below.
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * Gives -1, 0 or 1; for example, compare(3, 7) gives -1.
     */
    public static int compare(long first, long second) {
        return Intrinsics.compare(first, second);
    }

    /**
     * Always throws, with the property name in the message.
     */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** kotlinx.serialization's KSerializer.nullable */
    public static KSerializer nullable(KSerializer serializer) {
        throw new UnsupportedOperationException("KSerializer.nullable");
    }

    /** kotlin-reflect's JavaTypeAttributesKt.toAttributes, with its defaults mask */
    public static JavaTypeAttributes toAttributes(UsageKind usage, boolean isForAnnotationParameter, Object upperBound, int mask) {
        throw new UnsupportedOperationException("JavaTypeAttributesKt.toAttributes");
    }
}
