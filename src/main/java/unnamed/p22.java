package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class p22 {
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
