// Compile stand-ins for the Lottie internals that the recovered copies of its parsers, contents
// and network fetcher name under invented names: its package-private animatable base and content
// interfaces, its network cache. They only let the copies compile; calling them throws, except
// the composition factory, which hands on to Lottie's.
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

/** Lottie's LottieComposition: a is addWarning */
class ws2 {
    fun a(warning: String?): Unit = standIn()
}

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

// Lottie's ShapeDataParser parts, named by ShapePathParser
/** ValueParser */
interface ValueReader {
    fun parse(reader: JsonStreamReader, scale: Float): Any?
}

/** Lottie's JsonReader: peek gives the token's ordinal plus one */
class JsonStreamReader(private val reader: com.airbnb.lottie.parser.moshi.JsonReader) {
    fun peek(): Int = reader.peek().ordinal + 1

    fun beginArray() = reader.beginArray()

    fun endArray() = reader.endArray()

    fun beginObject() = reader.beginObject()

    fun endObject() = reader.endObject()

    fun hasNext(): Boolean = reader.hasNext()

    fun selectName(names: w51): Int = reader.selectName(names.options)

    fun nextBoolean(): Boolean = reader.nextBoolean()

    fun skipName() = reader.skipName()

    fun skipValue() = reader.skipValue()

    fun peekToken(): Int = peek()

    fun nextDouble(): Double = reader.nextDouble()
}

/** JsonUtils.jsonToPoints (package-private there) */
object PointListReader {
    @JvmStatic
    fun read(reader: JsonStreamReader, scale: Float): List<android.graphics.PointF> = standIn()
}

/** MiscUtils.addPoints */
object PointMath {
    @JvmStatic
    fun combine(a: android.graphics.PointF, b: android.graphics.PointF): android.graphics.PointF =
        android.graphics.PointF(a.x + b.x, a.y + b.y)
}

/** CubicCurveData */
class CurveSegment(
    @JvmField val controlPoint1: android.graphics.PointF,
    @JvmField val controlPoint2: android.graphics.PointF,
    @JvmField val vertex: android.graphics.PointF,
)

/** ShapeData */
class ShapePath(@JvmField val initialPoint: android.graphics.PointF, @JvmField val closed: Boolean, @JvmField val curves: List<*>)

// Lottie's MergePathsContent parts
/** PathContent: resolveContents is setContents */
interface PathContent : ContentNode {
    fun resolveContents(contentsBefore: List<*>?, contentsAfter: List<*>?)

    fun getPath(): android.graphics.Path
}

/** GreedyContent: consumeContents is absorbContent */
interface PathOwner {
    fun consumeContents(contents: ListIterator<*>?)
}

/** TransformKeyframeAnimation */
open class GroupTransform {
    open fun getMatrix(): android.graphics.Matrix = standIn()
}

/** ContentGroup */
abstract class ContentGroup : PathContent {
    @JvmField
    val matrix: android.graphics.Matrix = android.graphics.Matrix()

    @JvmField
    var transform: GroupTransform? = null

    abstract fun getContents(): List<*>
}

/** MergePaths: its mode and hidden flag */
class MergePathsParams(
    @JvmField val mode: com.airbnb.lottie.model.content.MergePaths.MergePathsMode,
    @JvmField val hidden: Boolean,
)

/** Lottie's PathKeyframe: d is createPath */
open class xa3(
    composition: ws2?,
    b: Any?,
    c: Any?,
    d: android.view.animation.Interpolator?,
    e: android.view.animation.Interpolator?,
    f: android.view.animation.Interpolator?,
    g: Float,
    h: Float?,
) : oe2(composition, b, c, d, e, f, g, h) {
    fun d(): Unit = standIn()
}

/** Lottie's KeyframeParser: b is parse */
object qe2 {
    @JvmStatic
    fun b(reader: o82, composition: ws2, scale: Float, valueParser: m85, animated: Boolean, multiDimensional: Boolean): oe2 = standIn()
}

// Lottie's NetworkFetcher parts, as ProviderWrapper names them
/** LottieNetworkFetcher */
interface Callbacks

/**
 * NetworkCache: writeTemp is writeTempCacheFile, getFileName filenameForUrl. The merged class is
 * also androidx.credentials' getCredential callback over a continuation (onError).
 */
class CompositionCache(continuation: s10<*>?) {
    fun writeTemp(url: String, stream: java.io.InputStream, extension: com.airbnb.lottie.network.FileExtension): java.io.File = standIn()

    fun getCacheDir(): java.io.File = standIn()

    fun onError(error: jo1): Unit = standIn()

    companion object {
        @JvmStatic
        fun getFileName(url: String, extension: com.airbnb.lottie.network.FileExtension, isTemp: Boolean): String = standIn()
    }
}

/** LottieResult: a is the value */
class st2(@JvmField val a: com.airbnb.lottie.LottieComposition?)

/** LottieCompositionFactory: d is fromJsonInputStreamSync, g fromZipStreamSync */
object bt2 {
    @JvmStatic
    fun d(stream: java.io.InputStream, cacheKey: String?): st2 =
        st2(com.airbnb.lottie.LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey).value)

    @JvmStatic
    fun g(context: android.content.Context, stream: java.util.zip.ZipInputStream, cacheKey: String?): st2 =
        st2(com.airbnb.lottie.LottieCompositionFactory.fromZipStreamSync(context, stream, cacheKey).value)
}

// named by MultiTypeHolder: BaseKeyframeAnimation's KeyframesWrapper (private there), PointFParser's
// ValueParser and JsonUtils.jsonToPoint (package-private there)
/** KeyframesWrapper: getScale is getEndProgress, applyFloat isCachedValueEnabled, getMinValue
 *  getStartDelayProgress, getUnsupportedType getCurrentKeyframe, isWithinRange isValueChanged */
interface KeyframeRange {
    fun getScale(): Float
    fun applyFloat(value: Float): Boolean
    fun getMinValue(): Float
    fun getUnsupportedType(): com.airbnb.lottie.value.Keyframe<*>
    fun isEmpty(): Boolean
    fun isWithinRange(value: Float): Boolean
}

/** ValueParser of PointF */
interface PointParser {
    fun parsePointF(reader: JsonStreamReader, scale: Float): Any?
}

object JsonPoints {
    @JvmStatic
    fun readPoint(reader: JsonStreamReader, scale: Float): android.graphics.PointF = standIn()
}
