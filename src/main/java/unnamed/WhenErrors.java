package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** The error of a `when` that matched none of its branches. */
public final class WhenErrors {
    private WhenErrors() {
    }

    public static void noBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void noBranch() {
        noBranchMatched();
    }
}
