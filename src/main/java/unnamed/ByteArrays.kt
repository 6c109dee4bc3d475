/*
 * Sends a close frame with a given or default 1000 code while ignoring any failure, and joins byte
 * arrays into one array sized up front.
 */
package unnamed

suspend fun FrameSession.closeQuietly(reason: CloseInfo) {
    try {
        send(CloseFrame(reason))
        flush()
    } catch (e: Throwable) {
        // Failures while closing are ignored
    }
}

suspend fun FrameSession.closeQuietly() {
    closeQuietly(CloseInfo(1000, ""))
}

fun concat(vararg parts: ByteArray): ByteArray {
    val size = parts.sumOf { it.size }
    val result = ByteArray(size)
    var offset = 0
    fun write(part: ByteArray) {
        // Each part is copied right after the previous one, and the offset then grows by that
        // part's length.
        part.copyInto(result, destinationOffset = offset)
        offset += part.size
    }
    parts.forEach { write(it) }
    return result
}
