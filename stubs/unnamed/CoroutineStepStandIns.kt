// Compile stand-ins for the library internals that CoroutineStep's merged suspend blocks name under
// invented names: the MCP SDK's protocol dispatch and JSONRPCError parts, kotlinx channel-flow and
// producer internals, ktor's websocket session, server module loading, byte-channel copy and
// request timeout, DataStore's state and actor, WorkManager's network constraint, the Room
// adapters, the credentials sign-in helpers and the concurrent-futures completer. They only let
// the copies compile; calling them throws.
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.net.Uri
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

private fun standIn(): Nothing = throw UnsupportedOperationException("library stand-in")

typealias CoroutineScopeHandle = kotlinx.coroutines.CoroutineScope
typealias LaunchMode = kotlinx.coroutines.CoroutineStart
typealias DeferredResult = kotlinx.coroutines.CompletableDeferred<Any?>
typealias CloseReason = io.ktor.websocket.CloseReason
typealias SendClosedException = kotlinx.coroutines.channels.ClosedSendChannelException
typealias ReceiveClosedException = kotlinx.coroutines.channels.ClosedReceiveChannelException
typealias NetworkKind = androidx.work.NetworkType
typealias DbConnection = androidx.sqlite.SQLiteConnection

// MCP SDK Protocol: inbound dispatch
interface JsonRpcMessage
interface JsonRpcRequest : JsonRpcMessage {
    val method: String
}
interface JsonRpcNotification : JsonRpcMessage {
    val method: String
}
interface JsonRpcResponse : JsonRpcMessage
interface JsonRpcEmpty : JsonRpcMessage
class InboundState {
    @JvmField @Volatile var initialized: Int = 0
    @JvmField @Volatile var inFlight: Int = 0
    @JvmField var maxInFlight: Int = 0
    @JvmField var scope: CoroutineScope? = null

    companion object {
        @JvmField
        val IN_FLIGHT_UPDATER: AtomicIntegerFieldUpdater<InboundState> =
            AtomicIntegerFieldUpdater.newUpdater(InboundState::class.java, "inFlight")
    }
}
class McpProtocol {
    @JvmField var activeState: Any? = null
    fun completeRequest(response: JsonRpcResponse?, error: Any?): Unit = standIn()
    fun handleRequest(request: JsonRpcRequest, state: InboundState, counted: Boolean, c: Continuation<*>): Any? = standIn()
    fun rejectRequest(state: InboundState, request: JsonRpcRequest, c: Continuation<*>): Any? = standIn()
    fun handleNotification(notification: JsonRpcNotification, c: Continuation<*>): Any? = standIn()
}
interface ProtocolLogger {
    fun warn(message: Any?)
    fun error(message: Any?)
    /** the SDK session registry's log call, under the name it calls */
    fun isLoaded(message: Any?)
}
object ProtocolSupport {
    val exemptMethods: Set<String> get() = standIn()
    val logger: ProtocolLogger get() = standIn()
}
class LazyLogMessage(kind: Int, value: Any?)
class RequestDispatch(protocol: McpProtocol, state: InboundState, message: JsonRpcRequest, exempt: Boolean, c: Continuation<*>?)
class NotificationDispatch(exempt: Boolean, protocol: McpProtocol, message: JsonRpcNotification, state: InboundState, c: Continuation<*>?)

// kotlinx coroutines helpers and internals
object CoroutineOps {
    fun launch(scope: Any?, context: CoroutineContext?, start: LaunchMode?, block: Any?, mask: Int): JobHandle = standIn()
    fun withContext(context: CoroutineContext, block: Any?, c: Continuation<*>): Any? = standIn()
    fun emitAll(sink: FlowSink, channel: Any?, consume: Boolean, c: Continuation<*>): Any? = standIn()
}
object CoroutineHelpers {
    fun newDeferred(): StoreDeferred = standIn()
    fun cancel(job: Any?, cause: Throwable?): Unit = standIn()
}
object CoroutineFunctions {
    fun channel(capacity: Int, mask: Int, overflow: Any?): Any? = standIn()
    fun delay(millis: Long, c: Continuation<*>): Any? = standIn()
    fun toDelayMillis(duration: Long): Long = standIn()
}
object MainDispatchers {
    val main: kotlinx.coroutines.MainCoroutineDispatcher get() = standIn()
}
object BackgroundDispatchers {
    val io: CoroutineContext get() = standIn()
}
class MainThreadBlock(owner: MainBlockOwner, scope: CoroutineScope, input: MainBlockInput, c: Continuation<*>?, kind: Int)
interface MainBlockOwner
interface MainBlockInput
interface FlowSink {
    fun emit(value: Any?, c: Continuation<*>): Any?
}
class ThrowingSink : FlowSink {
    val error: Throwable get() = standIn()
    override fun emit(value: Any?, c: Continuation<*>): Any? = standIn()
}
class ChannelFlowSpec {
    val context: CoroutineContext get() = standIn()
    val capacity: Int get() = standIn()
    val overflow: Any? get() = standIn()
}
class ProduceBlock(flow: ChannelFlowSpec, c: Continuation<*>?, kind: Int)
class ProducerChannel {
    fun send(c: Continuation<*>, value: Any?): Any? = standIn()
}
class ProducerCoroutine(context: CoroutineContext, channel: Any?, initParentJob: Boolean, active: Boolean) : CoroutineScope {
    override val coroutineContext: CoroutineContext get() = standIn()
    val channel: ProducerChannel get() = standIn()
    fun start(mode: LaunchMode, receiver: Any?, block: Any?): Unit = standIn()
    fun close(cause: Throwable?): Boolean = standIn()
}
object ProducerOps {
    fun awaitClose(producer: ProducerCoroutine, block: Any?, c: Continuation<*>): Any? = standIn()
}
class SuspendBlock(first: Any?, second: Any?, c: Continuation<*>?, kind: Int) {
    constructor(first: Any?, c: Continuation<*>?, kind: Int) : this(first, null, c, kind)
}
class CloseAction(kind: Int, target: Any?) {
    /** as DatabaseSetup's restore names it: the close action of a session alone */
    constructor(target: Any?) : this(0, target)
}
class BoundCallback(kind: Int, first: Any?, second: Any?) {
    fun accept(value: Any?): Unit = standIn()
}
class ChannelClosedException(message: String?) : IllegalStateException(message)
/** ChannelResult.Closed, also under the name ClosedResult */
class ClosedResult {
    val cause: Throwable? get() = standIn()
}
typealias ChannelClosedResult = ClosedResult
/** ChannelResult.Failed */
open class ChannelFailedResult
class BufferedChannel {
    @JvmField val onUndeliveredElement: kotlin.jvm.functions.Function1<Any?, Any?>? = null
    fun trySend(element: Any?): Any? = standIn()
    fun isClosedForReceive(): Boolean = standIn()
    fun getCloseCause(): Throwable? = standIn()
    fun getReceiveException(): Throwable = standIn()
    fun getSendersCounter(): Long = standIn()
    fun findSegmentReceive(id: Long, start: ChannelSegment): ChannelSegment? = standIn()
    fun updateCellReceive(segment: ChannelSegment, index: Int, r: Long, waiter: Any?): Any? = standIn()

    companion object {
        /** the receive-segment and receivers-counter updaters */
        @JvmField val receiveSegmentUpdater: java.util.concurrent.atomic.AtomicReferenceFieldUpdater<BufferedChannel, Any?>? = null
        @JvmField val receiversUpdater: java.util.concurrent.atomic.AtomicLongFieldUpdater<BufferedChannel>? = null
    }
}
class ObjectHolder {
    @JvmField var value: Any? = null
}
interface AsyncSource {
    fun get(c: Continuation<*>): Any?
}
interface AsyncProvider {
    fun get(c: Continuation<*>): Any?
}

// ktor
class ClientSession {
    val context: CoroutineContext get() = standIn()
    val connection: ClientSession get() = standIn()
    fun close(): Unit = standIn()
}
class SocketSession {
    val outgoing: Any? get() = standIn()
    val closeSignal: DeferredResult get() = standIn()
    val finished: DeferredResult get() = standIn()
    fun runLoop(c: Continuation<*>): Any? = standIn()
    fun closeWith(reason: CloseReason, cause: Throwable?, c: Continuation<*>): Any? = standIn()
}
object SocketOps {
    fun sendClose(outgoing: Any?, reason: CloseReason, c: Continuation<*>): Any? = standIn()
    fun closeOutgoing(outgoing: Any?, c: Continuation<*>): Any? = standIn()
}
class ServerApplication
class ModuleTask(loader: Any?) {
    val block: kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> get() = standIn()
}
class NamedModuleLoader(server: EmbeddedServer, name: String, c: Continuation<*>?, kind: Int)
class ReloadableModuleLoader(server: EmbeddedServer, name: String, module: Any?, c: Continuation<*>?)
class DirectModuleLoader(module: Any?, c: Continuation<*>?, kind: Int)
object ModuleNames {
    fun qualifiedName(module: Any?): String? = standIn()
}
class ConfigProperty {
    fun listValue(): List<*> = standIn()
    val values: Any? get() = standIn()
    val key: Any? get() = standIn()
}
interface AppConfig {
    fun propertyOrNull(path: String): ConfigProperty?
}
class ServerEnvironment {
    val content: Any? get() = standIn()
    val log: Any? get() = standIn()
}
class ServerConfig {
    val developmentMode: Boolean get() = standIn()
    val modules: Any? get() = standIn()
}
class EmbeddedServer {
    val environment: ServerEnvironment get() = standIn()
    val config: ServerConfig get() = standIn()
    fun stop(gracePeriodMillis: Long, timeoutMillis: Long): Unit = standIn()
}
interface LogWriter {
    fun warn(message: String, error: Throwable?)
}
enum class StartupMode { SEQUENTIAL, CONCURRENT }
interface ModuleStartup {
    fun loadModules(application: ServerApplication, loader: ClassLoader, tasks: List<ModuleTask>, c: Continuation<*>): Any?
}
object PrimaryStartup : ModuleStartup {
    @JvmField val INSTANCE: ModuleStartup = this
    override fun loadModules(application: ServerApplication, loader: ClassLoader, tasks: List<ModuleTask>, c: Continuation<*>): Any? = standIn()
}
object SecondaryStartup : ModuleStartup {
    @JvmField val INSTANCE: ModuleStartup = this
    override fun loadModules(application: ServerApplication, loader: ClassLoader, tasks: List<ModuleTask>, c: Continuation<*>): Any? = standIn()
}
class ReadChannel {
    fun closedCause(): Throwable? = standIn()
}
class WriteChannel {
    fun flushAndClose(c: Continuation<*>): Any? = standIn()
}
class WriterScope {
    val channel: WriteChannel get() = standIn()
}
interface ReadSource
class CopyContext
class ChannelCopier(context: CopyContext, source: ReadSource, target: WriteChannel, limit: Long) {
    fun run(flush: Boolean, c: Continuation<*>): Any? = standIn()
}
class PipeJob
interface JoinableJob {
    fun join(c: Continuation<*>): Any?
}
class TimedRequest {
    val request: TimedRequestData get() = standIn()
    val attributes: RequestAttributes get() = standIn()
}
class TimedRequestData {
    fun url(): Any? = standIn()
}
class RequestAttributes {
    fun getOrNull(key: Any?): Any? = standIn()
}
object EngineKeys {
    val CAPABILITIES: Any? get() = standIn()
}
object TimeoutCapability {
    @JvmField val INSTANCE: Any = this
}
class TimeoutConfig {
    val requestTimeoutMillis: Long? get() = standIn()
}
class RequestTimeoutException(url: Any?, timeoutMillis: Long?, cause: Throwable?) : java.io.IOException()
interface TraceLogger {
    fun trace(message: String)
}
object TimeoutLogging {
    val LOGGER: TraceLogger get() = standIn()
}
object LogLevels {
    fun isTraceEnabled(logger: TraceLogger): Boolean = standIn()
}
class RequestJob
object DurationOps {
    fun toDuration(value: Long, unit: DurationUnitKind): Long = standIn()
}
enum class DurationUnitKind { MILLISECONDS }

// DataStore
class StoreScope {
    fun coroutineContext(): CoroutineContext = standIn()
}
class StoreStateHolder {
    val flow: Any? get() = standIn()
    fun current(): StoreState = standIn()
}
class StoreActor {
    val content: Any? get() = standIn()
    val counter: Any? get() = standIn()
    val scope: Any? get() = standIn()
}
class PreferenceStore {
    val scope: StoreScope get() = standIn()
    val stateHolder: StoreStateHolder get() = standIn()
    val actor: StoreActor get() = standIn()
}
open class StoreState
class StoreData : StoreState() {
    val value: Any? get() = standIn()
    val version: Int get() = standIn()
}
class StoreUninitialized : StoreState()
class StoreReadFailure : StoreState() {
    val cause: Throwable get() = standIn()
}
class StoreClosed : StoreState()
class StoreStale(version: Int) : StoreState()
class StoreBlock(store: PreferenceStore, c: Continuation<*>?, kind: Int)
class StoreCompletion(store: PreferenceStore, c: Continuation<*>?)
class StateComparisonBlock(state: StoreState, c: Continuation<*>?, kind: Int)
class FlowFilterBlock(kind: Int, c: Continuation<*>?, arity: Int)
class FlowTransform(flow: Any?, block: Any?, mask: Int = 0)
class FlowOperator(kind: Int, flow: Any?, block: Any?) {
    fun collect(sink: FlowSink, c: Continuation<*>): Any? = standIn()
}
class FlowWrapper(kind: Int, flow: Any?)
class StoreDeferred {
    fun await(c: Continuation<*>): Any? = standIn()
}
class UpdateMessage(transform: BinaryFunction, ack: StoreDeferred, lastState: StoreState, context: CoroutineContext)
class CounterHolder {
    val count: Any? get() = standIn()
}

// WorkManager
class WorkConstraints {
    val networkType: NetworkKind get() = standIn()
    @JvmField val networkKind: NetworkKind = standIn()
    fun networkRequest(): NetworkRequest? = standIn()
}
class NetworkConstraintTracker {
    val connectivityManager: ConnectivityManager get() = standIn()
}
object SharedNetworkCallback : ConnectivityManager.NetworkCallback() {
    @JvmField val INSTANCE: ConnectivityManager.NetworkCallback = this
    @JvmField val LOCK: Any = Any()
    /**
     * requests throws on every read, while callbacks below is a working LinkedHashMap that starts
     * empty, so the two names do not share one map. initialized, blocked and capabilities are
     * plain fields with real defaults.
     */
    val requests: MutableMap<Any?, NetworkRequest> get() = standIn()
    var initialized: Boolean = false
    var blocked: Boolean? = null
    @JvmField var capabilities: NetworkCapabilities? = null

    // the same parts as SwitchValueProvider names them
    @JvmField val lock: Any = LOCK
    @JvmField val callbacks: MutableMap<Any?, NetworkRequest> = LinkedHashMap()
    @JvmField val callback: ConnectivityManager.NetworkCallback = this
    @JvmField var network: android.net.Network? = null
    @JvmField var registered: Boolean = false
}
interface WorkLoggerInstance {
    fun debug(tag: String, message: String)
    fun error(tag: String, message: String, error: Throwable?)
}
object WorkLogger {
    fun get(): WorkLoggerInstance = standIn()

    @JvmStatic
    fun tagWithPrefix(name: String): String = androidx.work.Logger.tagWithPrefix(name)

    @JvmStatic
    fun tag(name: String): String = androidx.work.Logger.tagWithPrefix(name)
}
object NetworkTags {
    const val TAG = "NetworkRequestConstraintController"
}
object ConstraintsMet {
    @JvmField val INSTANCE: Any = this
}
class ConstraintsNotMet(reason: Int)
class UnregisterAction(kind: Int, listener: Any?, manager: ConnectivityManager)
class NetworkCallbackAdapter(listener: BoundCallback) : ConnectivityManager.NetworkCallback()
class BooleanHolder {
    @JvmField var value: Boolean = false
}
/** The same holder's value, as DatabaseSetup's restore names it. */
var BooleanHolder.flag: Boolean
    get() = value
    set(flag) { value = flag }
class CallbackUnregistration(registered: BooleanHolder, manager: ConnectivityManager, callback: NetworkCallbackAdapter)

// datastore file watching
class DirectoryWatcher(path: String) {
    val listeners: MutableSet<Any?> get() = standIn()
    fun startWatching(): Unit = standIn()

    companion object {
        @JvmField val LOCK: Any = Any()
        @JvmField val WATCHERS: MutableMap<String, Any?> = HashMap()
    }
}
class WatchRegistration(kind: Int, path: String, listener: Any?)

// Room adapters
class RoomAdapter {
    fun materialize(connection: DbConnection, cursor: Any?): Unit = standIn()
}
class NodeStore {
    val adapter: RoomAdapter get() = standIn()
}
class HierarchyStore {
    val adapter: RoomAdapter get() = standIn()
}

// status sources
interface SourceStatus
object StatusReady : SourceStatus {
    @JvmField val INSTANCE: SourceStatus = this
}
object StatusUnavailable : SourceStatus {
    @JvmField val INSTANCE: SourceStatus = this
}
class SourceItem {
    val key: Any? get() = standIn()
}
interface StatusSource {
    fun submit(item: SourceItem, c: Continuation<*>): Any?
    fun fetchStatus(c: Continuation<*>): Any?
    fun fetchItems(c: Continuation<*>): Any?
    fun snapshot(): Any?
}
class SubmitFailure(snapshot: Any?, error: Throwable)
class StatusReport(source: StatusSource, status: SourceStatus, items: List<Any?>, error: Throwable?)
class ItemRepository {
    val remote: Any? get() = standIn()
}
class RemoteItemCall(remote: Any?, key: Any?, value: String, c: Continuation<*>?, kind: Int)

// kotlinx channel iteration
class QueuedMessage {
    val kind: Any? get() = standIn()
}
class ProcessorSettings {
    val terminalKind: Any? get() = standIn()
}
class MessageProcessor {
    val settings: ProcessorSettings get() = standIn()
    val queue: Any? get() = standIn()
    fun markHandled(kind: Any?): Unit = standIn()
    fun finish(): Unit = standIn()
    fun handle(message: QueuedMessage, c: Continuation<*>): Any? = standIn()
}
class ChannelCursor(queue: Any?) {
    fun hasNext(c: Continuation<*>): Any? = standIn()
    fun next(): Any? = standIn()
}

// concurrent-futures completer
class CompleterFuture {
    val delegate: java.util.concurrent.Future<*> get() = standIn()
}
class CallbackCompleter {
    @JvmField var attempted: Boolean = false
    @JvmField var future: CompleterFuture? = null
    @JvmField var tag: Any? = null
    @JvmField var cancellation: Any? = null
    /**
     * Unlike the concurrent-futures Completer, which completes its future and reports whether this
     * call did so, set and setException throw. attempted, future, tag and cancellation therefore
     * keep whatever values code assigns.
     */
    fun set(value: Any?): Boolean = standIn()
    fun setException(error: Throwable): Boolean = standIn()
}

// MCP SDK JSONRPCError's parts (JsonRpcError)
interface RequestId
class ErrorDetail
class JsonRpcErrorCompanion
object JsonRpcErrorSerializer {
    val descriptor: kotlinx.serialization.descriptors.SerialDescriptor get() = standIn()
}
