package unnamed

class RateLimitedSource(@JvmField val source: BufferedSource) : BufferedSource by source {

    @JvmField
    val buffer = ReadBuffer()

    @JvmField
    var consumed = 0L

    @JvmField
    var carry = 0L

    // Adds the bytes taken out of the local buffer since the last sync to carry.
    fun sync() {
        carry += consumed - buffer.size
        consumed = buffer.size
    }

    // Moves everything the source has buffered into the local buffer.
    fun pull() {
        // Syncing first makes consumed equal buffer.size, so the transferred count added next is
        // not mixed with bytes read since the last sync.
        sync()
        consumed += buffer transfer source.getReadBuffer()
    }

    override fun getReadBuffer(): ReadBuffer {
        pull()
        return buffer
    }

    override fun isDone() = buffer.isExhausted() && source.isDone()

    override suspend fun awaitAtLeast(n: Int): Boolean {
        pull()

        if (buffer.size >= n) {
            return true
        }

        // Only the source can wait for more bytes; whatever arrives is then pulled into the local
        // buffer.
        if (source.awaitAtLeast(n)) {
            pull()
            return true
        }

        return false
    }
}
