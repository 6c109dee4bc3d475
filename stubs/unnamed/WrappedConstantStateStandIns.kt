// Compile stand-in for the wrapping drawable that WrappedConstantState's kind 0 (a copy of
// androidx.vectordrawable's AnimatedVectorDrawableCompat delegate state) builds around a fresh
// delegate drawable. Drawing it throws.
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.drawable.Drawable

private fun standIn(): Nothing = throw UnsupportedOperationException("library stand-in")

class WrappedDrawable(context: Context?, kind: Int) : Drawable() {
    @JvmField var wrapped: Drawable? = null
    @JvmField val callback: Callback? = null

    override fun draw(canvas: Canvas): Unit = standIn()

    override fun setAlpha(alpha: Int): Unit = standIn()

    override fun setColorFilter(colorFilter: ColorFilter?): Unit = standIn()

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = standIn()
}
