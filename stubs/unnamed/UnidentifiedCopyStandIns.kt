// Compile stand-ins for the internals of library copies whose library was not identified: the
// base classes, holders and listeners that they name under invented names, with only the members
// that they call; and the app parts whose bodies no file holds (TaskRemover's query parser and
// write tasks). They only let the copies compile; calling them throws.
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

/** AppCompat's MenuBuilder */
open class jx2(context: android.content.Context) : androidx.appcompat.view.menu.MenuBuilder(context)

/** the main-looper Handler's callback of ProviderWrapper's kind 21 */
class MainCallback(kind: Int, owner: Any?) : android.os.Handler.Callback {
    override fun handleMessage(msg: android.os.Message): Boolean = standIn()
}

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

// Owners of suspend functions whose continuation frames are copied (RunContinuation,
// SuspendingContinuation2, ResultContinuation2, ResourceContinuation, ResultContinuation,
// ResumableContinuation, SuspendStateMachine, FetchContinuation, SuspendingContinuation,
// CoroutineFrame, SuspendContinuation), with the types of the frames' saved locals.

object SuspendRunner {
    @JvmStatic
    fun run(receiver: Any?, continuation: kotlin.coroutines.Continuation<*>?): Any? = standIn()
}

interface SuspendingOperation {
    fun invoke(first: Any?, second: Any?, continuation: kotlin.coroutines.Continuation<*>?): Any?
}

abstract class h05 {
    abstract fun a(arg: Any?, continuation: kotlin.coroutines.Continuation<*>?): Any?
}

interface ResourceScope {
    fun resume(arg: Any?, continuation: kotlin.coroutines.Continuation<*>?): Any?
}

abstract class x4 {
    abstract fun b(arg: Any?, continuation: kotlin.coroutines.Continuation<*>?): Any?
}

abstract class yw1 {
    abstract fun a(arg: Any?, continuation: kotlin.coroutines.Continuation<*>?): Any?
}

class StateHub {
    companion object {
        @JvmStatic
        fun collectSuspended(owner: StateHub?, arg: Any?, continuation: kotlin.coroutines.Continuation<*>?): Any? = standIn()
    }
}

class SuspendContext

class PendingSeek

/** kotlin's COROUTINE_SUSPENDED marker */
object SuspendMarker {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

interface Fetcher {
    fun fetch(request: Any?, offset: Int, continuation: kotlin.coroutines.Continuation<*>?): Any?
}


interface EntryStore

object EntryStores {
    @JvmStatic
    fun loadEntries(owner: EntryStore?, continuation: kotlin.coroutines.Continuation<*>?): Any? = standIn()
}

// CollectContinuation's owner (its collect(flow, sink, ...)) and a saved local's type
object AbstractEncoder {
    @JvmStatic
    fun collect(flow: Any?, sink: Any?, items: Any?, state: Any?, continuation: kotlin.coroutines.Continuation<*>?): Any? = standIn()
}

class Cursor

// DeviceSession's key and channel, whose types were not identified
class ym

class xb4

interface Invoker {
    fun invoke(arg: Any?, continuation: kotlin.coroutines.Continuation<*>?): Any?
}

class Scope

interface SuspendSource

class SuspendState

class Scratch

class CurrentState

class Step

class TaskOwner

class CallState

interface RecordStore {
    suspend fun sync()

    suspend fun refresh()

    suspend fun trim()
}

interface PendingTask {
    fun isPending(): Boolean

    suspend fun await(): Any?
}

// TrackedRunner's owner, state machine and debug events

interface TrackedOwner {
    val name: String
}

interface TrackedStateMachine {
    suspend fun run(result: Any?, target: TrackedTarget, snapshot: Any?)
}

interface TrackedTarget

interface CoroutineScopeHolder {
    val target: Any?

    fun snapshot(): Any?
}

class TrackerTag : kotlin.coroutines.CoroutineContext.Element {
    @JvmField
    val events: MutableList<TrackedEvent> = ArrayList()

    override val key: kotlin.coroutines.CoroutineContext.Key<*> get() = Key

    companion object Key : kotlin.coroutines.CoroutineContext.Key<TrackerTag>
}

class TrackedEvent(owner: String, block: String, state: TrackedState)

enum class TrackedState { STARTED, FINISHED }

object Debug {
    fun enabled(): Boolean = standIn()
}

// saved locals of the ResumeContinuation, ResumeContinuation2 and ServiceSuspendContinuation frames

class Resource

class MessageSink

class MessageChannel

class MessageReader

class tu1

class ks0

// ScopedViewModel's base (vw0: owner q, extras V(), params), its lazily built value (ww0) and the
// lambda that builds it (t1, kind 14)

interface tv0

interface jw0

interface fd2

interface ww0 : jw0, fd2

class ob2

class uk3

abstract class vw0(@JvmField val q: jc2?, extras: uk3?, params: ob2?) : tv0 {
    fun V(): uk3 = standIn()

    abstract fun a0(): jw0

    abstract fun c(): fd2

    abstract fun X(params: ob2): tv0
}

class t1(kind: Int, owner: Any?) : () -> Any? {
    override fun invoke(): Any? = standIn()
}

/** Owner of the suspend function whose frame is SuspendingContinuation3 */
open class SuspendTarget {
    open fun execute(continuation: kotlin.coroutines.Continuation<*>?): Any? = standIn()
}

/** The value a resumed frame hands back once its owner has run again */
object NoResult

/** Owner of the suspend function whose frame is SuspendContinuation2 */
object IoCalls {
    @JvmStatic
    fun perform(first: Any?, second: Any?, continuation: kotlin.coroutines.Continuation<*>?): Any? = standIn()
}

/** Owner of the suspend function whose frame is RepositoryContinuation */
open class ProcessingRepository {
    open fun process(first: Any?, second: Any?, flag: Boolean, continuation: kotlin.coroutines.Continuation<*>?): Any? = standIn()
}

// FetchTask's scope, request, duration and the DAO it reaches through the scope
class yw2 {
    @JvmField
    var a: FetchScopeHolder? = null
}

class FetchScopeHolder {
    @JvmField
    var a: Any? = null
}

class rn3

class in3


open class FetchSource {
    open fun p(request: rn3?, fields: o0?, offset: Int, limit: Int, duration: in3?): Iterable<*> = standIn()

    open fun m(request: rn3?, fields: o0?, offset: Int, limit: Int, duration: in3?): Iterable<*> = standIn()
}

// ResultCollector's sample pipeline: a flow collector under shrunk names, the samples it takes and
// the pipeline it hands them to
interface ValueCollector {
    fun apply(value: Any?, continuation: kotlin.coroutines.Continuation<Any?>): Any?
}

open class SampleEvent

open class CompletedSample : SampleEvent()

class SamplingPolicy

class TaggedAction(kind: Int, value: Any?)

class SampleEvents {
    fun post(action: TaggedAction?): Unit = standIn()
}

open class SamplePipeline(@JvmField val events: SampleEvents) {
    open fun process(sample: CompletedSample?, policy: SamplingPolicy?, startTime: Long, continuation: kotlin.coroutines.Continuation<Any?>?): Any? = standIn()

    companion object {
        const val MODE: Int = 0
    }
}

// Hilt's activity component providers, named by ScopedProvider
interface ap3 : javax.inject.Provider<Any?>

class InstanceHolder(@JvmField val instance: Any?)

class ActivityReference(activity: android.app.Activity?)

class HostComponent

interface ComponentHost {
    fun getComponent(): HostComponent?
}

/** Hilt's component preconditions */
object ComponentChecks {
    @JvmStatic
    fun d(component: Any?): Unit = standIn()
}

// SharedFlowCollector's slot and lock
open class SlotBinding(value: Any?, slot: ValueSlot)

class SlotLock

interface SlotSource

open class ValueSlot {
    val lock: Any? get() = standIn()

    fun peek(): Any? = standIn()

    fun complete(value: Any?): Unit = standIn()
}

interface SourceHandler {
    suspend operator fun invoke(source: SlotSource): Any?
}

object SlotLocks {
    suspend fun acquire(lock: SlotLock): Unit = standIn()
}

// The DAO helpers that the cache coroutines (CacheLoadCoroutine) name
interface DataSource {
    fun database(): CacheDatabase
}

interface CacheDatabase {
    fun entryDao(): DaoHandle
}

interface RecordDatabase {
    fun recordDao(): DaoHandle
}

class DaoHandle(@JvmField val db: Any?)

object DbAdapter {
    suspend fun performSuspending(db: Any?, readOnly: Boolean, inTransaction: Boolean, block: Any?): Any? = standIn()

    suspend fun runInTransaction(block: Any?, db: Any?): Any? = standIn()
}

class IdQueryBlock(id: Long, completion: Any?, kind: Int)

class SimpleQueryBlock(kind: Int, completion: Any?, op: Int)

class TransactionBlock(dao: DaoHandle?, completion: Any?, kind: Int)

class RecordEntity

class RecordItem(entity: RecordEntity)

class RecordSnapshot(since: Long, items: List<RecordItem>)

// named by ResultFilterCoroutine (a result filter of a library not identified): the handler it hands
// matches to, the call, the envelope with its matching content, and the boxed result
interface FilterResultHandler {
    fun handle(result: BoxedResult)
}

class ResultCall

class FilterEnvelope {
    val content: Any? = standIn()
}

class FilterMatch

class BoxedResult(value: Any?, payload: Any?)

// ProviderWrapper's roles whose library was not identified
/** a header-like store: put adds a value under a name, get gives the name's values */
class ValueStore {
    fun put(name: String, value: String): Unit = standIn()

    fun get(name: String): List<*>? = standIn()
}

/** the owner of the store that ProviderWrapper's applyConfig and getFirstValue use */
class ConfigHolder {
    @JvmField val store: ValueStore = ValueStore()
}

/** the reserved name prefixes and the name and value checks of applyConfig */
object ReservedKeys {
    @JvmField
    val RESERVED_KEYS: Array<String> = emptyArray()

    @JvmStatic
    fun validateKey(key: String): Unit = standIn()

    @JvmStatic
    fun validateValue(value: String): Unit = standIn()
}

/** the error of a reserved name */
class InvalidKeyException(key: String) : IllegalArgumentException(key)

/** a stored value and its wrapper (ProviderWrapper's kind 9) */
class StoredValue

class ValueWrapper(value: StoredValue?)

/** a supplied item and its wrapper (ProviderWrapper's kind 20) */
class ItemSource

class ItemWrapper(item: ItemSource?)

/** a source of text, and its reader in a charset (ProviderWrapper's kind 12) */
class Source

class SyncWrapper(source: Source?, charset: java.nio.charset.Charset)

// named by MultiTypeHolder, roles not identified: an empty-result factory, a supplier, an action
// attacher with its registry, keys and handlers, a holder and a marker interface
interface ResultFactory {
    fun emptyResult(request: ResultRequest): Any?
}

class ResultRequest

class TimedResult(time: Long, items: List<*>)

interface ValueSupplier {
    fun get(): Any?
}

object NoValue {
    @JvmField val INSTANCE: Any = NoValue
}

/** the view model that MultiTypeHolder's supplier builds (TreeViewModel is the editor's state
 *  flow here) */
class PlanTreeViewModel : androidx.lifecycle.ViewModel()

class RefHolder(value: Any?)

interface ActionBody

interface ActionAttacher {
    fun attachAction(context: ActionContext, body: ActionBody)
}

class ActionRegistry {
    fun register(key: Any?, handler: Any?): Unit = standIn()
}

class ActionContext(@JvmField val registry: ActionRegistry)

object ActionKeys {
    @JvmField val BASIC: Any = Any()
    @JvmField val EXTENDED: Any = Any()
}

class ActionAdapter(action: nm1?, extra: Any?, kind: Int)

class ActionWrapper(action: mm1?, extra: Any?, kind: Int)

interface ScopeHolder

// ContinuationDispatcher: its error listener (kind 0), error report (kind 11), connection event
// (kind 14) and shared values (kinds 9, 22)

interface ErrorListener {
    fun invoke(cause: Throwable)
}

class ErrorSource

class ErrorReport {
    @JvmField var source: String? = null
    @JvmField var cause: Throwable? = null
}

class ConnectionEvent

/** a closed-state marker, and WorkManager's Data.toByteArrayInternalV1 */
object SharedHelpers {
    @JvmField val CLOSED_MARKER: Any = Any()

    @JvmStatic
    fun toByteArray(data: androidx.work.Data): ByteArray = androidx.work.Data.toByteArrayInternalV1(data)
}

// named by MultiRenderer: a big decimal number with its digit array and the bounded number that
// steps it, a resolver, a dispatch target, a self reference, a context-built helper with its two
// handlers and a command engine that refuses some actions
/** a big number: significand digits (base-word array) and scale */
class BigNumber(@JvmField val significand: DigitArray, @JvmField val scale: Int) : Comparable<BigNumber> {
    fun plus(other: BigNumber): BigNumber = standIn()
    fun minus(other: BigNumber): BigNumber = standIn()
    override fun compareTo(other: BigNumber): Int = standIn()
}
class DigitArray(@JvmField val base: ValueHolder, signum: Int, @JvmField val digits: IntArray) {
    fun shiftRight(words: Int): DigitArray = standIn()
    fun add(other: DigitArray): DigitArray = standIn()
    fun isZero(): Boolean = standIn()

    companion object {
        @JvmStatic fun zeroOf(base: ValueHolder): DigitArray = standIn()
    }
}
class NumberDomain
class BoundedNumber(@JvmField val domain: NumberDomain, @JvmField val value: BigNumber) {
    @JvmField val text: String = standIn()

    companion object {
        @JvmField val LOWER: BigNumber = standIn()
        @JvmField val UPPER: BigNumber = standIn()
        @JvmField val ONE: BigNumber = standIn()
        @JvmField val LOWER_SENTINEL: BigNumber = standIn()
        @JvmField val UPPER_SENTINEL: BigNumber = standIn()
    }
}

class ResolveRequest
interface ResolveFunction {
    fun resolve(request: ResolveRequest): Any?
}
interface Resolver {
    fun resolve(request: ResolveRequest): Any?
}

class DispatchItem
interface ItemDispatcher {
    fun dispatch(item: DispatchItem)
}
interface DispatchTarget {
    fun dispatch(item: DispatchItem)
}

interface SelfReference {
    fun self(): Any?
}

/** the Provider that MultiRenderer's get() serves and reads (its kinds hand out new objects) */
interface InstanceProvider : ap3

class MoveHandler(kind: Int)
class SwipeHandler(kind: Int)
class DragSwipeHelper(context: android.content.Context, moveHandler: MoveHandler, swipeHandler: SwipeHandler, mask: Int)

/** a command engine holder whose engine runs a command, and the actions it refuses */
class EngineHolder(@JvmField val engine: CommandEngine)
interface CommandEngine {
    fun execute(command: NamedValue, reply: Any?): EngineCall
}
class EngineCall(@JvmField val result: kotlinx.coroutines.Deferred<Any?>)
interface PendingResult : kotlinx.coroutines.Deferred<Any?>
interface ResultFuture : PendingResult
enum class StatusCode { UNSUPPORTED_OPERATION }
class OperationException(@JvmField val status: StatusCode) : Exception()
abstract class ReadAction : NamedValue
abstract class UpdateAction : NamedValue
abstract class DeleteAction : NamedValue
abstract class ListAction : NamedValue
abstract class WatchAction : NamedValue
abstract class QueryAction : NamedValue
abstract class BatchAction : NamedValue

// DeferredInvalidation: the adapter it runs on (ay4: its recycler view q, owner b, rows j(), scroll
// tracker v, attach listener w and reporter i), the owner's lifecycle k and its state h (ql2, in
// Lifecycle.State's order), the row iterator (jn2), a row (ss4), the scroll tracker (zf1), its
// action (yf1) and the animation-frame poster (c83)
abstract class ay4(
    @JvmField val q: RecyclerViewInternals,
    @JvmField val b: AdapterOwner,
    @JvmField val v: zf1,
    @JvmField val w: android.view.View.OnAttachStateChangeListener,
    @JvmField val i: DrawReporter,
) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    fun j(): List<Any?> = standIn()
}
class AdapterOwner(@JvmField val k: OwnerLifecycle)
class OwnerLifecycle(@JvmField val h: ql2)
enum class ql2 { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED }
interface jn2 : Iterator<Any?>
interface ss4 {
    fun a(value: Boolean)
}
class zf1 {
    @JvmField var a: Boolean = false
    @JvmField var b: Boolean = false
    @JvmField var c: Boolean = false
    fun a(): Boolean = standIn()
}
enum class yf1 { NONE, SCHEDULE, REPORT }
interface DrawReporter {
    fun f()
}
object c83 {
    @JvmStatic
    fun a(view: android.view.View, action: Runnable): Unit = standIn()
}

// TaskRemover: the query parser with its parsed query, root node and body (its query code), and the
// filter repository's write tasks (kinds 15 and 16), whose bodies no file holds
object QueryParser {
    fun parse(text: String): ParsedQuery = standIn()
}
interface ParsedQuery {
    fun rootNode(): QueryNode
}
interface QueryNode {
    val body: Any?
}
class QueryBody(@JvmField val code: String)
class RepositoryTask(repository: FilterRepository, value: Any?, completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope): Any? = standIn()
}
