package unnamed

import java.nio.charset.Charset

/** The charsets text is read and written in. */
object TextCharsets {
    @JvmField
    val DEFAULT: Charset = Charsets.UTF_8

    @JvmField
    val UTF_8: Charset = Charsets.UTF_8
}
