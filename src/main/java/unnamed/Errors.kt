package unnamed

import java.io.IOException

/**
 * Failures raised by the copied library code.
 */
object Errors {
    @JvmStatic
    fun fail(message: String) {
        throw IOException(message)
    }

    @JvmStatic
    fun nullPointer(message: String) {
        throw NullPointerException(message)
    }
}
