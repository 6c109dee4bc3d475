package unnamed

/**
 * What a projection did with a journal command; [code] names a rejection.
 */
enum class ApplyResult(val code: String?) {
    APPLIED(null),
    ALREADY_APPLIED(null),
    NODE_NOT_FOUND("NODE_NOT_FOUND"),
    UNSUPPORTED("UNSUPPORTED_COMMAND"),
}
