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
