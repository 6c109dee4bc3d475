/*
 * Static helpers: Kotlin Intrinsics equality, int comparison and lateinit errors; copying arrays
 * of path nodes and checking that two have the same shape; and forwarding to serializer,
 * type-attribute and continuation factories.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ObjectsUtil {
    /**
     * Two nulls are equal; otherwise first.equals(second) decides, as in the two methods below.
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * Gives -1, 0 or 1; for example, compare(5, 5) gives 0.
     */
    public static int compare(int first, int second) {
        return Intrinsics.compare(first, second);
    }

    /**
     * Always throws, naming the lateinit property.
     */
    public static void throwUninitializedProperty(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** PathParser.deepCopyNodes: a copy of each path node. */
    public static PathNode[] deepCopy(PathNode[] source) {
        // A null array gives null rather than an empty copy.
        if (source == null) {
            return null;
        }
        PathNode[] copy = new PathNode[source.length];
        for (int i = 0; i < source.length; i++) {
            // Each node is new and its params array is cloned, so later changes to the copy's
            // numbers leave the source unchanged.
            copy[i] = new PathNode();
            copy[i].type = source[i].type;
            copy[i].params = source[i].params.clone();
        }
        return copy;
    }

    /** PathParser.canMorph: the same commands with the same parameter counts. */
    public static boolean isSameShape(PathNode[] from, PathNode[] to) {
        // Null on either side, or a different node count, means the shapes differ; two empty
        // arrays match.
        if (from == null || to == null || from.length != to.length) {
            return false;
        }
        for (int i = 0; i < from.length; i++) {
            // Only the command type and the parameter count are compared, not the values, so two
            // paths with the same commands but different coordinates still match; one extra
            // parameter at any index fails.
            if (from[i].type != to[i].type || from[i].params.length != to[i].params.length) {
                return false;
            }
        }
        return true;
    }

    /** kotlinx.serialization's KSerializer.nullable. */
    public static ValueSerializer nullable(ValueSerializer serializer) {
        return SerializerParts.nullable(serializer);
    }

    public static Codec nullable(Codec serializer) {
        return SerializerParts.nullable(serializer);
    }

    public static Serializer nullable(Serializer serializer) {
        throw new UnsupportedOperationException("KSerializer.nullable");
    }

    public static md2 w(md2 serializer) {
        throw new UnsupportedOperationException("KSerializer.nullable");
    }

    /** kotlin-reflect's toAttributes(usage, isForAnnotationParameter, upperBoundOfTypeParameter) */
    public static JavaTypeAttributes typeAttributes(UsageKind usage, boolean isForAnnotationParameter, Object upperBoundOfTypeParameter, int defaults) {
        return new JavaTypeAttributes(usage, isForAnnotationParameter, upperBoundOfTypeParameter);
    }

    /** kotlinx's getOrCreateCancellableContinuation, as a channel iterator copy calls it */
    public static CancellableContinuation getOrCreateCancellable(kotlin.coroutines.Continuation delegate) {
        return CancellableContinuation.of(delegate);
    }
}
