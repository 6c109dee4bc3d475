/*
 * Rethrows the exception held by a failed Kotlin Result value; a success value returns silently.
 */
package unnamed;

import kotlin.ResultKt;

public final class r35 {
    public static void S(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
