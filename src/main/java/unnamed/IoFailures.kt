package unnamed

import java.io.IOException

/** File failures raised as an IOException with the message. */
object IoFailures {
    @JvmStatic
    fun raise(message: String): Nothing = throw IOException(message)
}
