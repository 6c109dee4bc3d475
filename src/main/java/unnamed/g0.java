package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** The failures of compiled Kotlin code: a coroutine resumed in no state, and a when with no branch. */
public final class g0 {
    /** throw IllegalStateException(message). */
    public static void q(String message) {
        throw new IllegalStateException(message);
    }

    /** throw NoWhenBranchMatchedException(). */
    public static void c() {
        throw new NoWhenBranchMatchedException();
    }
}
