package unnamed

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readAvailable

/** ktor byte-channel reads. */
object ChannelReads {
    /** Reads what is available into [buffer] at [offset], at most [length] bytes; -1 at the end. */
    suspend fun readAvailable(channel: ByteReadChannel, buffer: ByteArray, offset: Int, length: Int): Int =
        channel.readAvailable(buffer, offset, length)
}
