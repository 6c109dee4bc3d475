package unnamed

/** The UTF-8 bytes of a string. */
object StringBytes {
    @JvmStatic
    fun toBytes(text: String): ByteArray = text.encodeToByteArray()
}
