package unnamed

import io.ktor.utils.io.ByteWriteChannel
import java.io.IOException

/** ktor's ByteWriteChannel.cancel() without a reason: the cause is "Channel was cancelled". */
object ChannelCancellation {
    fun cancel(channel: ByteWriteChannel) = channel.cancel(IOException("Channel was cancelled"))
}
