/*
 * Reads the whole body channel into a packet and decodes it as text, returning an empty string for
 * an empty body and closing the packet once decoding is attempted.
 */
package unnamed

import java.nio.charset.Charset

@JvmField
val logger = LogFactory.getLogger("io.ktor.server.engine.DefaultTransform")

@Throws(Exception::class)
suspend fun readText(body: ReadChannel, charset: Charset): Any {
    val data = ListUtils.readRemaining(body, Long.MAX_VALUE) as Packet
    if (data.isEmpty()) return ""

    try {
        return when (charset) {
            // UTF-8 and ISO-8859-1 share one read path; any other charset is decoded explicitly.
            CharsetConstants.UTF_8, CharsetConstants.ISO_8859_1 -> CoreUtils.readText(data)
            else -> ListUtils.decodeText(data, charset)
        }
    } finally {
        data.close()
    }
}
