/*
 * Static entry point so Java code can parse integers, getting null for bad text.
 */
package unnamed

/** Kotlin's String.toIntOrNull. */
object NumberParser {
    @JvmStatic
    fun parseIntOrNull(text: String): Int? = text.toIntOrNull()
}
