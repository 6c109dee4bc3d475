package unnamed;

/** kotlin.Result checks on a suspend block's resume value. */
public final class ResultChecks {
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
