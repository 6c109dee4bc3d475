// Compile stand-ins for the library internals that CompositeLambda's merged copies name under
// invented names: kotlinx.serialization's JSON tree encoder, ktor's URL percent-encoding tables,
// its client plugin installer and shared-client counter, Firebase Sessions' DataStore value,
// executor and close/completion handlers of several libraries, and the small holders some of its
// callbacks act on. They only let the copy compile; calling them throws.
package unnamed

import java.io.Closeable
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import javax.crypto.Cipher
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonElement

private fun standIn(): Nothing = throw UnsupportedOperationException("library stand-in")

/** JSON tree encoder: its tag stack and putElement. */
abstract class m82 {
    @JvmField val a: List<String> = ArrayList()
    fun N(element: JsonElement, key: String): Unit = standIn()
}

/** A completion target that takes only failures. */
class ev {
    fun b(cause: Throwable): Unit = standIn()
}

/** An AES-GCM stream writer: its cipher. */
class kw {
    @JvmField val c: Cipher? = null
}

/** A byte sink. */
interface ys

object xu3 {
    @JvmStatic fun s0(output: ys, bytes: ByteArray, start: Int, end: Int): Unit = standIn()
    /** a coroutine context of two elements, as the CIO engine builds its scope */
    @JvmStatic fun a0(first: Any?, second: Any?): mi0 = standIn()
}

/** A pair of completion targets failed together. */
class vw {
    @JvmField val j: Target = Target()
    @JvmField val i: Target = Target()

    class Target {
        fun J0(cause: Throwable): Unit = standIn()
        fun I0(cause: Throwable): Unit = standIn()
    }
}

class kx

class jx(owner: kx, position: Int)

/** URL percent-encoding: the allowed byte sets and the escape of one byte. */
object p90 {
    @JvmField val a: Set<Byte> = emptySet()
    @JvmField val c: Set<Byte> = emptySet()
    @JvmStatic fun g(value: Byte): String = standIn()
}

/** A queued task. */
interface mo1

class mm0 {
    fun d(): Executor = standIn()
}

class km0(owner: mm0, task: mo1, kind: Int) : Runnable {
    override fun run(): Unit = standIn()
}

class tm0 {
    fun d(): Executor = standIn()
}

class sm0(owner: tm0, task: mo1, kind: Int) : Runnable {
    override fun run(): Unit = standIn()
}

/** A lazily opened resource and the sink its failure goes to. */
class vp0 {
    @JvmField val j: zo4 = zo4()
    @JvmField val h: Sink = Sink()

    class Sink {
        fun b(value: Any?): Unit = standIn()
    }
}

class zo4 {
    fun a(): Boolean = standIn()
    fun getValue(): Any = standIn()
}

class we1(cause: Throwable)

interface lc1 : Closeable

interface u71

class nw {
    @JvmField val a: MutableCollection<Any?> = ArrayList()
}

/** An entry keyed by its item's id. */
class ld1 {
    @JvmField val a: Item = Item()

    class Item {
        fun getId(): Any? = standIn()
    }
}

/** Firebase Sessions' session-data DataStore: the fresh value's factory and the value. */
class fb4 {
    @JvmField val k: Factory = Factory()

    class Factory {
        fun a(previous: Any?): Any? = standIn()
    }
}

class hj0 : Exception()

class eb4(first: Any?, second: Any?, third: Any?)

/** A client shared by count, and the counter's updater. */
abstract class hx : CoroutineScope, Closeable

/** The client engine's base (HttpClientEngineBase), holding the counter's updater m: a is its config, d its coroutine context. */
abstract class yu1 {
    abstract fun a(): ix

    open fun d(): mi0 = standIn()

    open fun close(): Unit = standIn()

    companion object {
        @JvmField val m: AtomicIntegerFieldUpdater<hx>? = null
    }
}

/** A client plugin, the client, its attributes and its plugin configurations. */
abstract class cv1 {
    fun getKey(): Any = standIn()
    fun g(configure: kotlin.jvm.functions.Function1<*, *>?): Any = standIn()
    fun b(plugin: Any, client: ru1): Unit = standIn()
}

class ru1 {
    @JvmField val r: Attributes = Attributes()
    @JvmField val t: Config = Config()

    class Attributes {
        fun a(key: Any, factory: Any): Any = standIn()
    }

    class Config {
        @JvmField val c: Map<Any?, Any?> = LinkedHashMap()
    }
}

class od0 {
    fun e(key: Any, value: Any): Unit = standIn()
}

object dv1 {
    @JvmField val a: Any? = null
}

class pb1(kind: Int)

class m01 {
    fun a(): Unit = standIn()
}

class y5() : Closeable {
    /** the CIO engine's selector manager on its dispatcher */
    constructor(dispatcher: oi0) : this()

    override fun close(): Unit = standIn()
}

interface lh4 : Closeable

/** A pending launch and the state whose scope runs it. */
class ou2 {
    @JvmField var s: hs1? = null
    @JvmField val m: kz4 = kz4()
}

interface hs1

class kz4 {
    @JvmField var x: Int = 0
    @JvmField val q: CoroutineScope? = null
}

class xk4(state: kz4?, pending: hs1?, completion: Any?, kind: Int) : (Any?, Any?) -> Any? {
    /** WorkManager's listen block (kind 8) */
    constructor(tracker: e33?, spec: eg5?, listener: s73?, completion: Any?, kind: Int) : this(null as kz4?, null, completion, kind)

    override fun invoke(p1: Any?, p2: Any?): Any? = standIn()
}

class jv2 {
    fun k(index: Int): Any = standIn()
}

class ch0 {
    @JvmField val k: Any? = null
}

class q03(owner: Any?, file: File)

class v03 {
    @JvmField val a: Holder = Holder()

    class Holder {
        fun j0(): Any = standIn()
    }
}

interface gv1 {
    fun e()
}

class c23 {
    fun b(value: Any?): Unit = standIn()
}

class b23

/** A back event dispatcher: its input whose back-invoked callback follows the enabled handlers. */
class rw2 {
    @JvmField val c: Inputs = Inputs()

    class Inputs {
        @JvmField val a: Input = Input()
    }

    class Input {
        fun e(enabled: Boolean): Unit = standIn()
    }
}
