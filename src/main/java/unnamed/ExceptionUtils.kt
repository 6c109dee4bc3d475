/*
 * Attaches suppressed to error; it then prints in error's stack trace.
 */
package unnamed

/** Throwable.addSuppressed. */
object ExceptionUtils {
    fun addSuppressed(error: Throwable, suppressed: Throwable) = error.addSuppressed(suppressed)
}
