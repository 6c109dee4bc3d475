package unnamed

object ErrorReporter {
    /** Throws the NullPointerException a generated view binding throws for a missing view. */
    @JvmStatic
    fun fail(message: String): Nothing = throw NullPointerException(message)
}
