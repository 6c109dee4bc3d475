// Compile stand-ins for the Lottie internals that the recovered copies of its parsers and
// contents name under invented names: its package-private animatable base and content
// interfaces. They only let the copies compile; calling them throws.
package unnamed

private fun standIn(): Nothing = throw UnsupportedOperationException("library stand-in")

/** Lottie's BaseAnimatableValue (package-private there) */
abstract class BaseKeyframeList(@JvmField val keyframes: List<*>?)

/** Lottie's Content: setContents and getName */
interface ContentNode

/** The paint options that Lottie's DrawingContent.draw takes in newer versions */
class DrawOptions

/** Lottie's BaseLayer: a is getBounds, k drawLayer */
abstract class aq(drawable: mt2?, layer: gj2?) {
    open fun a(bounds: android.graphics.RectF, matrix: android.graphics.Matrix, applyParents: Boolean): Unit = standIn()

    open fun k(canvas: android.graphics.Canvas, matrix: android.graphics.Matrix, alpha: Int, shadow: h21?): Unit = standIn()
}

/** Lottie's DropShadow */
class h21

/** Lottie's LottieDrawable */
class mt2

/** Lottie's Layer */
class gj2

/** Lottie's ContentModel: a is toContent */
interface kg0 {
    fun a(drawable: mt2, composition: ws2, layer: aq): yf0
}

/** Lottie's Content */
interface yf0

/** Lottie's LottieComposition */
class ws2

/** Lottie's AnimatableFloatValue */
class u7

/** Lottie's TrimPathContent (the content that ShapeTrimPath builds) */
class j05(layer: aq?, trimPath: TrimPathContent?) : yf0

/** Lottie's Keyframe: b and c the start and end values, o and p a path keyframe's control points */
open class oe2(
    composition: ws2?,
    @JvmField val b: Any?,
    @JvmField var c: Any?,
    @JvmField val d: android.view.animation.Interpolator?,
    @JvmField val e: android.view.animation.Interpolator?,
    @JvmField val f: android.view.animation.Interpolator?,
    @JvmField val g: Float,
    @JvmField var h: Float?,
) {
    @JvmField
    var o: android.graphics.PointF? = null

    @JvmField
    var p: android.graphics.PointF? = null
}

/** Lottie's Utils: a is its shared matrix */
object q75 {
    @JvmField
    val a: android.graphics.Matrix = android.graphics.Matrix()
}
