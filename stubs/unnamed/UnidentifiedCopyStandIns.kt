// Compile stand-ins for the internals of library copies whose library was not identified: the
// base classes, holders and listeners that they name under invented names, with only the members
// that they call. They only let the copies compile; calling them throws.
package unnamed

private fun standIn(): Nothing = throw UnsupportedOperationException("library stand-in")

/** Activity pause and resume listener (GMS BackgroundDetector-like) */
interface PauseResumeListener {
    fun onResumed()

    fun onPaused()
}

abstract class AbstractOperation

class Preset(kind: Int)

abstract class ItemBase

open class mx2

abstract class ThrowableWrapper(cause: Throwable?) : Exception(cause)

open class PointGroupType

open class GroupPoint

open class PointGroup(type: PointGroupType?, points: Array<GroupPoint?>?)

class ResourceHandle

class ResourceState

interface DispatchMessage

interface MessageHandler {
    fun handle(message: DispatchMessage?)
}

interface MessageDispatcher {
    fun handler(): MessageHandler
}

interface Slot

class SlotValue

class SlotContext

interface TransactionScope

interface Snapshot

interface Policy

class bn4

class wx2

class jx2

/** A Runnable wrapper of the given kind */
class WrappedRunnable(runnable: Runnable?, kind: Int) : Runnable {
    override fun run(): Unit = standIn()
}

/** A persistent vector's trie: l is its size */
class h24 {
    @JvmField
    var l: Int = 0
}

/** The trie's leaf iterator */
class f24(source: h24?) {
    fun next(): Any? = standIn()
}

/** A leaf's element iterator: a is next */
class yv(leaf: Any?) {
    fun hasNext(): Boolean = standIn()

    fun a(): Any? = standIn()
}

/** A dispatcher's callback: a runs it */
interface kj5 {
    fun a()
}

class pz2(owner: Any?)

class tt2(owner: Any?, worker: pz2?)

/** A Runnable of the given kind over its two values */
class r3(kind: Int, first: Any?, second: Any?) : Runnable {
    override fun run(): Unit = standIn()
}

/** The pooled types of ObjectPools, each built with its pool size */
class w54(size: Int)

class m64(size: Int)

class o24

class n34(size: Int)

class g54(size: Int)

class u54(size: Int)

class v54(size: Int)

/** a two-argument function, as compiled lambdas implement it */
interface PairFunction {
    fun call(first: Any?, second: Any?): Any?
}

/** the holder of two keyed maps and their key, as two lookup lambdas read them */
abstract class KeyedMaps {
    @JvmField val firstMap: Map<Any?, Any?> = emptyMap()
    @JvmField val secondMap: Map<Any?, Any?> = emptyMap()
}
class MapKey

/** a CSS declaration, an HTML element and attribute, and the attribute tables initialized before
 *  an attribute is read */
class CssDeclaration
class HtmlAttribute
abstract class HtmlElement {
    fun getAttribute(attribute: HtmlAttribute, flag: Boolean): Any? = standIn()
}
object AttributeRegistry {
    @JvmField val knownNames = HashSet<Any?>()
}
object AttributeLimits {
    @JvmField var limit: Int = 0
}
