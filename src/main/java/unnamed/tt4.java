package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** kotlin.collections' listOf of one element. */
public final class tt4 {
    /** listOf(element). */
    public static List s(Object element) {
        return CollectionsKt.listOf(element);
    }

    /** kotlinx.serialization's missing-field failure of a generated serializer. */
    public static void H(int seen, int required, kotlinx.serialization.descriptors.SerialDescriptor descriptor) {
        kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, required, descriptor);
    }
}
