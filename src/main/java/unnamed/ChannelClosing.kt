/*
 * Exposes ktor's ByteWriteChannel.close with a cause as a plain object function.
 */
package unnamed

import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.close

/** ktor's ByteWriteChannel.close(cause). */
object ChannelClosing {
    fun closeWith(channel: ByteWriteChannel, cause: Throwable?) = channel.close(cause)
}
