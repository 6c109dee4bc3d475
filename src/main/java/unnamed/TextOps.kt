package unnamed

/** Text helpers: stripPrefix is Kotlin's removePrefix. */
object TextOps {
    @JvmStatic
    fun stripPrefix(text: String, prefix: String): String = text.removePrefix(prefix)
}

/** String concatenation of two parts. */
object StringJoin {
    @JvmStatic
    fun join(first: String, second: String): String = first + second
}
