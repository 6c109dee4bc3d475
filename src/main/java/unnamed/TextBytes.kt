package unnamed

/** UTF-8 encoding of text. */
object TextBytes {
    /** text.encodeToByteArray(). */
    @JvmStatic
    fun encode(text: String): ByteArray = text.encodeToByteArray()
}
