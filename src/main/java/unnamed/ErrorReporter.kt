package unnamed

object ErrorReporter {
    /** Throws the NullPointerException a generated view binding throws for a missing view. */
    @JvmStatic
    fun fail(message: String): Nothing = throw NullPointerException(message)

    /** kotlin-reflect's runtime error reporter: an incomplete class hierarchy is an error */
    @JvmStatic
    fun report(prefix: String, name: Any?, infix: String, unresolved: Any?): Nothing =
        throw IllegalStateException(prefix + name + infix + unresolved)
}
