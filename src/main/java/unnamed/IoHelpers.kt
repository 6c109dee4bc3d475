package unnamed

import io.ktor.server.response.ApplicationResponse
import io.ktor.server.response.header

/** ktor's response helpers. */
object IoHelpers {
    /** response.header(name, value): appends a header value. */
    @JvmStatic
    fun appendHeader(response: ApplicationResponse, name: String, value: String) = response.header(name, value)
}
