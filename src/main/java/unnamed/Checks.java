/*
 * Static entry points through which Java callers reach Kotlin standard-library,
 * kotlinx.serialization, ktor and coroutine helpers, most forwarding their arguments to one call.
 * A few read or write TaskNode.schedule directly or throw a fixed exception. The methods hold no
 * state and may be called in any order.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class Checks {
    /** Kotlin's checkNotNull on a static's value. */
    public static void check(Object value) {
        // getClass() is only called to dereference value, so null throws NullPointerException and
        // anything else returns.
        value.getClass();
    }

    public static List s(Object element) {
        // Returns an immutable one-element list.
        return CollectionsKt.listOf(element);
    }

    public static List k() {
        // Pairs with e: k starts a mutable list builder and e freezes it into a read-only list,
        // after which adding throws.
        return CollectionsKt.createListBuilder();
    }

    public static List e(List builder) {
        return CollectionsKt.build(builder);
    }

    /** ktor's unwrapCancellationException: the cause a cancellation wraps, else the error itself. */
    public static Throwable unwrapCause(Throwable error) {
        return io.ktor.client.utils.ExceptionUtilsJvmKt.unwrapCancellationException(error);
    }

    public static Schedule getSchedule(TaskNode node) {
        return node.schedule;
    }

    public static void setSchedule(TaskNode node, Schedule schedule) {
        // Replaces the node's schedule in place; every holder of the same TaskNode sees the
        // change.
        node.schedule = schedule;
    }

    public static List<String> strings(String... elements) {
        // Wraps elements as a fixed-size list; a call with no elements yields the empty list.
        return CollectionsKt.listOf(elements);
    }

    public static PackageName toPackageName(RelativeName name) {
        return new PackageName(name.asString());
    }

    public static boolean areEqual(Object first, Object second) {
        // Null-safe equality: two nulls are equal, one null is not, else first.equals(second)
        // decides.
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void throwUninitialized(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static kotlin.coroutines.CoroutineContext combine(kotlin.coroutines.CoroutineContext first, kotlin.coroutines.CoroutineContext second) {
        // Elements of second replace those of first that share a key, so a dispatcher in second
        // wins.
        return first.plus(second);
    }

    public static void failIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwMissingFieldException(int seen, int goldenMask, kotlinx.serialization.descriptors.SerialDescriptor descriptor) {
        // Throws a MissingFieldException naming the required fields of descriptor, those set in
        // goldenMask but not in seen.
        kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, goldenMask, descriptor);
    }

    public static void failNoBranch() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    public static <T> java.util.Set<T> setOf(T element) {
        // Returns an immutable one-element set.
        return java.util.Collections.singleton(element);
    }

    /** kotlinx.serialization's throwMissingFieldException, as the MCP model copies name it. */
    public static void missingFields(int seen, int goldenMask, kotlinx.serialization.descriptors.SerialDescriptor descriptor) {
        kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, goldenMask, descriptor);
    }

    public static void throwMissingField(int seen, int goldenMask, kotlinx.serialization.descriptors.SerialDescriptor descriptor) {
        kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, goldenMask, descriptor);
    }

    public static void throwMissingFields(int seen, int goldenMask, kotlinx.serialization.descriptors.SerialDescriptor descriptor) {
        kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, goldenMask, descriptor);
    }

    public static List listOf(Object element) {
        return CollectionsKt.listOf(element);
    }

    /** kotlin-logging's KotlinLogging.logger(name), which the build does not compile against. */
    public static ProtocolLogger logger(String name) {
        throw new UnsupportedOperationException("kotlin-logging stand-in");
    }
}
