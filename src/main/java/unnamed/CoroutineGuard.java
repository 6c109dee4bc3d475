package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class CoroutineGuard {
    public final int kind;

    public CoroutineGuard(int kind) {
        this.kind = kind;
    }

    /**
     * Kotlin's error(message).
     */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void failUnexpected() {
        throw new NoWhenBranchMatchedException();
    }
}
