package unnamed;

import kotlin.ResultKt;

public final class DbUtil {
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
