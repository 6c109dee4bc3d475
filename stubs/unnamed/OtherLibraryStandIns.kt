// Compile stand-ins for the other library interfaces and helpers that HistoryUtils (a merged
// class) implements or calls under shrunk names: Firebase components (ko0, z7, kp3, cm2, tq3),
// Lottie's value parser (m85, o82, y82), Crashlytics' stack trace trimming (c70), and three
// interfaces whose library was not identified (p25, ui4, kj3). Calling them throws.
package unnamed

import java.util.concurrent.Executor

private fun standIn(): Nothing = throw UnsupportedOperationException("library stand-in")

/** Firebase ComponentFactory: l0 is create(container) */
interface ko0 {
    fun l0(z: z7): Any
}

/** Firebase ComponentContainer: g is get(qualified) */
interface z7 {
    fun g(qualified: kp3): Any?
}

/** Firebase Qualified */
class kp3(val qualifier: Class<*>, val type: Class<*>)

/** Firebase's @Lightweight executor qualifier */
annotation class cm2

/** Firebase executors */
object tq3 {
    @JvmStatic
    fun s(executor: Executor): Any = standIn()

    // ktor client ContentNegotiation's response conversion, resumed by ResponseBodyContinuation
    @JvmStatic
    fun j(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, frame: Any?): Any? = standIn()
}

/** Lottie ValueParser: t0 is parse(reader, scale) */
interface m85 {
    fun t0(o: o82, f: Float): Any
}

/** Lottie JsonReader: r is peek (token ordinal plus one), a and d begin and end an array, b and e
 *  an object, l is hasNext, v selectName and x skipValue */
interface o82 {
    fun r(): Int = standIn()

    fun a(): Unit = standIn()

    fun d(): Unit = standIn()

    fun b(): Unit = standIn()

    fun e(): Unit = standIn()

    fun l(): Boolean = standIn()

    fun v(names: w51): Int = standIn()

    fun x(): Unit = standIn()
}

/** Lottie JsonUtils: d is valueFromObject(reader) */
object y82 {
    @JvmStatic
    fun d(reader: o82): Float = standIn()
}

/** Crashlytics StackTraceTrimmingStrategy: h0 is getTrimmedStackTrace */
interface c70 {
    fun h0(elements: Array<StackTraceElement?>): Array<StackTraceElement?>
}

interface p25 {
    fun E(s: String): lc2
}

interface ui4 {
    fun f0(i: Int, o: Any?)

    fun o()
}

interface kj3 {
    fun f(): rg2
}

/** A resource that HistoryUtils.runCollected releases */
interface AsyncResource {
    fun release()
}

/** The task that fills runCollected's list of resources */
class CollectTask(val list: List<Any?>, val collected: ArrayList<AsyncResource>, val continuation: Any?)

/** What runs runCollected's task */
interface CollectRunner {
    suspend fun run(task: CollectTask)
}
