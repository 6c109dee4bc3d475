package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** The failures of compiled Kotlin code: a coroutine resumed in no state, and a when with no branch. */
public final class g0 {
    /** throw IllegalStateException(message). */
    public static void q(String message) {
        throw new IllegalStateException(message);
    }

    /** throw IllegalArgumentException(message + value + end). */
    public static void e(int value, int end, String message) {
        throw new IllegalArgumentException(message + value + (char) end);
    }

    /** throw NoWhenBranchMatchedException(). */
    public static void c() {
        throw new NoWhenBranchMatchedException();
    }
}
