package unnamed

import io.ktor.server.response.ApplicationResponse
import io.ktor.server.response.header
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.copyTo

/** ktor's response helpers. */
object IoHelpers {
    /** response.header(name, value): appends a header value. */
    @JvmStatic
    fun appendHeader(response: ApplicationResponse, name: String, value: String) = response.header(name, value)

    /** Copies every byte of [source] into [target]; answers the count copied. */
    suspend fun copyTo(source: ByteReadChannel, target: ByteWriteChannel): Long = source.copyTo(target)
}
