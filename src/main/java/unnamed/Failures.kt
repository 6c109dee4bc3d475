/*
 * Each method throws at once and is declared Nothing, so Kotlin callers treat the code after it as
 * unreachable.
 */
package unnamed

/**
 * Throws the standard library's exceptions with composed messages.
 */
object Failures {
    /**
     * The message is prefix, then name, then suffix; a null name reads as null.
     */
    @JvmStatic
    fun raise(name: String?, suffix: String, prefix: String): Nothing = throw IllegalArgumentException(prefix + name + suffix)

    @JvmStatic
    fun nullValue(message: String): Nothing = throw NullPointerException(message)

    @JvmStatic
    fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)
    @JvmStatic
    fun noBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}
