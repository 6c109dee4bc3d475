/*
 * Joins two strings by plain concatenation, callable statically from Java.
 */
package unnamed

/** String helpers. */
object Texts {
    @JvmStatic
    fun concat(first: String, second: String): String = first + second
}
