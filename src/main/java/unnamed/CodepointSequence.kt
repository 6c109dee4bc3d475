package unnamed

import androidx.emoji2.text.TypefaceEmojiRasterizer

/** emoji2's TypefaceEmojiRasterizer as its metadata tree reads it: codepointAt is getCodepointAt. */
class CodepointSequence(@JvmField val rasterizer: TypefaceEmojiRasterizer) {
    fun codepointAt(index: Int): Int = rasterizer.getCodepointAt(index)
}
