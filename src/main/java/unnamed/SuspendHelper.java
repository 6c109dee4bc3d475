package unnamed;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

public final class SuspendHelper {
    public static LifecycleCoroutineScope scopeOf(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /** Named by a library copy's continuation frame whose owner is not here; a stand-in that throws. */
    public static Object execute(Object first, Object second, kotlin.coroutines.Continuation continuation) {
        throw new UnsupportedOperationException("library stand-in");
    }

    /** The HTTP version of a server request. */
    public static ProtocolVersion versionOf(Object request) {
        return KtorTextReads.versionOf(request);
    }
}
