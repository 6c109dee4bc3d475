// Compile stand-ins for the ktor and SLF4J internals that the recovered ktor copies (StagedLifecycle,
// StageState, EventPhase, ShutdownConfig, ConnectionConfig, ConnectionHolder, ContentNegotiationKeys,
// SuspendingContinuation4, ByteBufferContinuation, KeyValueStore, DirectByteBufferPool, DelegatingStream,
// ResponseBodyContinuation, Url, TextBodyReader, InterceptorChain, RateLimitedSource,
// ExpectContinueHandler, RequestRetryCoroutine,
// ContentNegotiationConverter, ProxyAwareClient) and SLF4J's EventLogger name under invented names: the pipeline, its phases,
// phase relations and context, the shutdown-URL and engine configs, the server plugin builder and its
// logger, ktor-io's byte channels, pools and read buffers, the outgoing content, Url's parts, the
// server's call parts, the client CIO's request writer and engine, the server's response conversion and SLF4J's logger and logging event. Most only let the copies compile (calling
// them throws); at0 runs on ktor-io's DefaultPool, and the type aliases and LogFactory hand on to ktor.
package unnamed

import io.ktor.http.takeFrom
import io.ktor.http.withCharset
import io.ktor.util.putAll
import io.ktor.websocket.close
import kotlin.coroutines.intrinsics.intercepted

private fun standIn(): Nothing = throw UnsupportedOperationException("ktor stand-in")

// ktor's PipelinePhase
open class Stage(@JvmField val name: String)

// PipelinePhase, as EventPhase (PhaseContent) names it
class Phase(name: String) : Stage(name)

// PipelinePhaseRelation
open class StateBase

// PipelinePhaseRelation, as EventPhase names it; its statics are kotlin's intercepted() and
// kotlinx's resume of an intercepted continuation, as DispatchedCoroutine calls them; also the owner
// of SuspendContinuation's dispatch frame (library unidentified)
class Dispatcher : StateBase() {
    fun dispatch(a: Any?, b: Int, c: Any?, d: Double, continuation: kotlin.coroutines.Continuation<*>?): Any? = standIn()

    /** a task posted to run on it, as SwitchValueProvider posts to WorkManager's task executor and the MCP SDK's scopes */
    fun post(task: Runnable): Unit = standIn()

    companion object {
        @JvmStatic
        fun intercepted(continuation: kotlin.coroutines.Continuation<Any?>): kotlin.coroutines.Continuation<Any?> =
            continuation.intercepted()

        @JvmStatic
        fun resume(continuation: kotlin.coroutines.Continuation<Any?>, value: Any?) =
            continuation.resumeWith(Result.success(value))
    }
}

// Pipeline over its phases
abstract class StagedPipeline(vararg phases: Stage) {
    abstract fun isDebuggable(): Boolean
}

// an interceptor of the application call pipeline
class PhaseHandler(index: Int, debuggable: Boolean)

// ShutDownUrl's exit-code block and the class it initialises
class CallbackList(kind: Int)

object ShutdownDefaults {
    @JvmField
    val MARKER: Int = 0
}

// the client engine's endpoint timeouts and request queue
class q71 {
    @JvmField
    var a: Long = 0L
}

class hq4

// the CIO connection's TLS handshake and settings
class s7

class zv2

// slf4j's logger behind ktor's KtorSimpleLogger
interface NamedLogger

object NamedLoggers {
    @JvmStatic
    fun get(name: String): NamedLogger = standIn()
}

// createApplicationPlugin: the plugin, its config factory and its body
interface ServerPlugin

object NegotiationConfigFactory

class PluginBlock(kind: Int)

object Support {
    @JvmStatic
    fun createPlugin(name: String, config: NegotiationConfigFactory, body: PluginBlock): ServerPlugin = standIn()

    /** Boolean.valueOf */
    @JvmStatic
    fun boxed(value: Boolean): Any = value
}

// StringValues.forEach's body
interface ChangeListener

// ktor-io's byte channels and their reads
class BufferChannel {
    fun readInto(target: Any?, frame: SuspendingContinuation4): Any? = standIn()
}

class p63

// ByteBufferContinuation's frame parts: ktor-io's byte source (read resumes the frame), its reader and
// owner, and the owner of the frame's other use (w resumes it)
interface ByteReadSource {
    fun read(a: Any?, b: Any?, frame: ByteBufferContinuation): Any?
}

class ByteReader

class ByteOwner

class wq4 {
    fun w(a: Any?, frame: ByteBufferContinuation): Any? = standIn()
}

// ktor-io's DefaultPool, under the member names that DirectByteBufferPool overrides
abstract class at0(capacity: Int) : io.ktor.utils.io.pool.DefaultPool<Any>(capacity) {
    abstract fun reset(instance: Any): Any

    abstract fun allocate(): Any

    abstract fun verify(instance: Any)

    override fun produceInstance(): Any = allocate()

    override fun clearInstance(instance: Any): Any = reset(instance)

    override fun validateInstance(instance: Any) = verify(instance)
}

// an exception type that ResponseBodyContinuation's resume declares
class wo : RuntimeException()

// OutgoingContent.WriteChannelContent, as DelegatingStream extends it
abstract class ValueStream {
    abstract fun getLength(): Long?

    abstract fun getContentType(): io.ktor.http.ContentType?

    abstract fun getBody(): Body?

    abstract fun writeTo(writer: ByteWriter, continuation: eh0<*>): Any?
}

class Body

// ByteWriteChannel, and ChannelWriterContent's writer body
interface ByteWriter

interface Repository {
    fun write(writer: ByteWriter, continuation: eh0<*>): Any?
}

// slf4j's Logger, under the method names that EventLogger (its EventRecordingLogger) implements
interface ServerLogger {
    fun debug(msg: String?)
    fun error(msg: String?, e: java.io.IOException?)
    fun warn(arg0: Any?)
    fun info(msg: String?)
    fun trace(m: org.slf4j.Marker?, msg: String?, throwable: Throwable?)
    fun debugWithMarker(m: org.slf4j.Marker?, msg: String?, throwable: Throwable?)
    fun infoWithMarker(m: org.slf4j.Marker?, msg: String?, throwable: Throwable?)
    fun warnWithMarker(m: org.slf4j.Marker?, msg: String?, throwable: Throwable?)
    fun errorWithMarker(m: org.slf4j.Marker?, msg: String?, throwable: Throwable?)
    fun debugShutdownFailure(e: Exception?)
    fun isDebugEnabled(): Boolean
    fun isDebugMarkerEnabled(m: org.slf4j.Marker?): Boolean
    fun isInfoEnabled(): Boolean
    fun isInfoMarkerEnabled(m: org.slf4j.Marker?): Boolean
    fun isTraceEnabled(): Boolean
    fun traceWithThrowable(msg: String?, throwable: Throwable?)
    fun warnWithThrowable(msg: String?, throwable: Throwable?)
    fun isTraceMarkerEnabled(m: org.slf4j.Marker?): Boolean
    fun isWarnMarkerEnabled(m: org.slf4j.Marker?): Boolean
    fun isErrorMarkerEnabled(m: org.slf4j.Marker?): Boolean
    fun isEnabledForLevel(level: Int): Boolean
    fun isWarnEnabled(): Boolean
    fun isErrorEnabled(): Boolean
    fun warnMessage(msg: String?)
    fun errorMessage(msg: String?)
}

// slf4j's SubstituteLogger and SubstituteLoggingEvent, as EventLogger fills them
class LogSource

class LogEvent {
    @JvmField var level: Int = 0
    @JvmField var source: LogSource? = null
    @JvmField var markers: java.util.ArrayList<org.slf4j.Marker>? = null
    @JvmField var arguments: Array<Any?>? = null
}

// ktor's Url: its serializer and companion, URLProtocol, Parameters, and the initializers of its
// lazily derived parts
class UrlSerializer

class UrlCompanion

class UrlProtocol(@JvmField val name: String, @JvmField val defaultPort: Int) {
    companion object {
        @JvmField
        val DEFAULT: UrlProtocol = UrlProtocol("http", 80)
    }
}

interface UrlParameters

class IndexedInit(kind: Int, first: Any?, second: Any?) : () -> Any? {
    override fun invoke(): Any? = standIn()
}

class UrlPartInit(url: Url, part: Int) : () -> Any? {
    override fun invoke(): Any? = standIn()
}

// the server's DefaultTransform text read (TextBodyReader): its logger and charsets hand on to
// ktor's and the JDK's own; the channel and packet reads are stand-ins
object LogFactory {
    @JvmStatic
    fun getLogger(name: String): org.slf4j.Logger = io.ktor.util.logging.KtorSimpleLogger(name)
}

object CharsetConstants {
    @JvmField
    val UTF_8: java.nio.charset.Charset = Charsets.UTF_8

    @JvmField
    val ISO_8859_1: java.nio.charset.Charset = Charsets.ISO_8859_1
}

object CoreUtils {
    @JvmStatic
    fun readText(packet: Packet): String = standIn()

    @JvmStatic
    fun requestOf(call: ServerCallView): Any? = standIn()
}

object KtorTextReads {
    @JvmStatic
    fun writeText(output: Any?, text: String, from: Int, to: Int): Unit = standIn()

    @JvmStatic
    fun respond(call: PipelineCall, status: io.ktor.http.HttpStatusCode, typeInfo: io.ktor.util.reflect.TypeInfo): Unit = standIn()

    @JvmStatic
    fun versionOf(request: Any?): ProtocolVersion = standIn()

    @JvmStatic
    fun readRemaining(channel: ReadChannel, max: Long): Any = standIn()

    @JvmStatic
    fun decodeText(packet: Packet, charset: java.nio.charset.Charset): String = standIn()
}

// ktor's PipelineContext, as InterceptorChain (its DebugPipelineContext) extends it
abstract class InterceptorContext(context: Any) {
    abstract fun getContext(): kotlin.coroutines.CoroutineContext

    abstract fun getValue(): Any

    abstract fun setValue(value: Any)

    abstract suspend fun execute(value: Any): Any

    abstract suspend fun proceedWith(value: Any): Any

    abstract suspend fun proceed(): Any

    abstract fun cancel()
}

// ktor-io's ByteReadChannel and its read buffer, as RateLimitedSource (CountedByteReadChannel) reads them
interface BufferedSource {
    fun getReadBuffer(): ReadBuffer

    fun isDone(): Boolean

    suspend fun awaitAtLeast(n: Int): Boolean
}

class ReadBuffer {
    val size: Long get() = standIn()

    fun isExhausted(): Boolean = standIn()

    infix fun transfer(source: ReadBuffer): Long = standIn()
}

// the server CIO's Expect: 100-continue handling (ExpectContinueHandler): the call, its pipeline and
// response channel; HttpStatus and ResponseTypeInfo hand on to ktor's own types
class PipelineCall {
    val call: ServerCallView get() = standIn()
}

interface ServerCallView {
    fun headers(): io.ktor.http.Headers
}

class ConnectionPipeline

class ResponseChannel {
    fun output(): Any? = standIn()

    fun complete(): Unit = standIn()
}

object ChannelUtils {
    @JvmStatic
    fun flush(channel: ResponseChannel): Unit = standIn()
}

typealias HttpStatus = io.ktor.http.HttpStatusCode

val io.ktor.http.HttpStatusCode.Companion.EXPECTATION_FAILED: io.ktor.http.HttpStatusCode
    get() = io.ktor.http.HttpStatusCode.ExpectationFailed

typealias ResponseTypeInfo = io.ktor.util.reflect.TypeInfo

// ktor-websockets' close, as ChannelCloseCoroutine names it: CloseReason.Codes, CloseReason and
// WebSocketSession.close(reason), which run on ktor's own
typealias CloseCode = io.ktor.websocket.CloseReason.Codes
typealias CloseFrameReason = io.ktor.websocket.CloseReason

object SessionCloser {
    suspend fun close(session: FrameSession, reason: CloseFrameReason) = session.close(reason)
}

// the client CIO's request write with Expect: 100-continue (RequestRetryCoroutine): the call context,
// the output channel, the URL and attribute copies and the job hand on to kotlinx and ktor; the request
// data, header copy, writes and response reads are stand-ins
typealias ExecutionContext = kotlin.coroutines.CoroutineContext

typealias RequestOutput = io.ktor.utils.io.ByteWriteChannel

suspend fun RequestOutput.finish() = flushAndClose()

typealias UrlComposer = io.ktor.http.URLBuilder

// the method a new request builder starts with
val io.ktor.http.HttpMethod.Companion.DEFAULT: RequestMethod
    get() = RequestMethod.Get

object UrlOps {
    fun takeFrom(builder: UrlComposer, url: io.ktor.http.Url) = builder.takeFrom(url)
}

object AttributeOps {
    fun putAll(target: io.ktor.util.Attributes, source: io.ktor.util.Attributes) = target.putAll(source)
}

object JobFactory {
    fun create(): kotlinx.coroutines.CompletableJob = kotlinx.coroutines.SupervisorJob()
}

object ContextSwitch {
    suspend fun withContext(context: ExecutionContext, block: suspend kotlinx.coroutines.CoroutineScope.() -> Any?): Any? =
        kotlinx.coroutines.withContext(context, block)
}

class RequestData(
    val url: io.ktor.http.Url,
    val method: RequestMethod,
    val headers: io.ktor.http.Headers,
    val body: Any?,
    val job: kotlinx.coroutines.Job,
    val attributes: io.ktor.util.Attributes
)

class RequestConfig

class HeaderMapBuilder(size: Int) {
    val values: MutableMap<String, MutableList<String>> get() = standIn()

    fun appendAll(headers: io.ktor.http.Headers): Unit = standIn()

    fun build(): io.ktor.http.Headers = standIn()
}

object EngineCapabilityKeys {
    val key: Any? get() = standIn()
}

class ExchangeResult {
    val status: HttpStatus get() = standIn()
}

object ExchangeStatus {
    val EXPECTATION_FAILED: HttpStatus get() = HttpStatus.ExpectationFailed

    val FAILED: HttpStatus get() = standIn()
}

object ExchangeOps {
    suspend fun send(request: RequestData, output: RequestOutput, overProxy: Boolean, closeChannel: Boolean): Unit = standIn()

    suspend fun reportFailure(request: RequestData, output: RequestOutput, context: ExecutionContext): Unit = standIn()
}

class AwaitReadyBlock(input: Signal, completion: Any?, kind: Int) : suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? = standIn()
}

class ExchangeBlock(input: Signal, request: RequestData, handler: Signal, context: ExecutionContext, config: RequestConfig, completion: Any?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? = standIn()
}

class SendBlock(request: RequestData, output: RequestOutput, overProxy: Boolean, closeChannel: Boolean, context: ExecutionContext, completion: Any?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? = standIn()
}

// the server ContentNegotiation's response conversion (ContentNegotiationConverter): the call, the
// Accept parsing, content types and their match, converters, errors, NullBody and the logger hand on
// to ktor; the plugin builder, its settings, the registrations and the body transform, which ktor
// keeps internal, are stand-ins
typealias NegotiationCall = io.ktor.server.application.ApplicationCall

val NegotiationCall.incoming get() = request

fun io.ktor.server.request.ApplicationRequest.header(name: String): String? = headers[name]

typealias TypeInfo = io.ktor.util.reflect.TypeInfo

typealias ContentType = io.ktor.http.ContentType

fun io.ktor.http.ContentType.Companion.withCharset(type: ContentType, charset: java.nio.charset.Charset) = type.withCharset(charset)

fun ContentType.matches(pattern: ContentType) = match(pattern)

typealias QualityValue = io.ktor.server.plugins.contentnegotiation.ContentTypeWithQuality

val QualityValue.value get() = contentType

object HeaderValue {
    fun parse(text: String?) = io.ktor.http.parseHeaderValue(text)
}

typealias ContentTypeFormatException = io.ktor.http.BadContentTypeFormatException

typealias BadRequestException = io.ktor.server.plugins.BadRequestException

typealias NullBody = io.ktor.http.content.NullBody

val LOGGER: org.slf4j.Logger = LogFactory.getLogger("io.ktor.server.plugins.contentnegotiation.ContentNegotiation")

suspend fun io.ktor.serialization.ContentConverter.fetchAndParse(
    contentType: ContentType,
    charset: java.nio.charset.Charset,
    typeInfo: TypeInfo,
    value: Any?
) = serialize(contentType, charset, typeInfo, value)

class ResponseContext

class NegotiationPlugin {
    val pluginConfig: Any get() = standIn()
}

class NegotiationSettings {
    val acceptContributors: List<(NegotiationCall, List<QualityValue>) -> Any?> get() = standIn()
}

class ConverterRegistration {
    val type: ContentType get() = standIn()

    val converter: io.ktor.serialization.ContentConverter get() = standIn()
}

fun transformContent(call: NegotiationCall, value: Any): Any? = standIn()

// the client CIO engine (ProxyAwareClient) under its shrunk names: the config, capabilities, endpoint
// map and endpoints, the request data, Url and URLProtocol, the selector manager, scope elements, the
// endpoint factory and the errors
class ix {
    @JvmField val c: Any? = null
}

interface zu1

object lx1 {
    val a: zu1 get() = standIn()
}

object cc5 {
    val a: zu1 get() = standIn()
}

object gc5 {
    val a: zu1 get() = standIn()
}

object s44 {
    val a: zu1 get() = standIn()
}

object j55 {
    val a: zu1 get() = standIn()
}

class nd0 {
    @JvmField val k: Any? = null

    val entries: Set<Map.Entry<Any?, Any?>> get() = standIn()

    fun remove(key: String): Any? = standIn()
}

class w80(selector: y5, config: Any?)

object k {
    val value: Any? get() = standIn()
}

class vn4(parent: z52) : mi0

class gj0(key: Any?) : mi0

object bq1 {
    val k: Any? get() = standIn()
}


class q1(job: z52, selector: y5, completion: Any?, kind: Int)

interface b62 {
    fun I0(): Boolean
}

class p71 {
    suspend fun e(request: vw4, callContext: mi0): Any? = standIn()

    fun close(): Unit = standIn()
}

class dj2 {
    @JvmField val k: Any? = null

    companion object {
        @JvmField val l: Any? = null
    }
}

fun kotlin.coroutines.CoroutineContext.K(key: Any?): Any? = standIn()

class q80(kind: Int) : IllegalStateException()

class vw4 {
    @JvmField val l: Any? = null

    fun a(capability: zu1): Any? = standIn()
}

class n45

class d75 {
    @JvmField val s: n45 = n45()
    @JvmField val p: String = ""
    @JvmField val k: String = ""

    fun a(): Int = standIn()
}

object f20 {
    fun C(url: d75): d75 = standIn()
}

class fx(protocol: n45, host: String, port: Int, proxy: java.net.Proxy?, engine: ProxyAwareClient, key: String)

class ld0(kind: Int, factory: fx)

class md0(kind: Int, function: ld0)

object f2 {
    fun i(map: Any?, key: Any?, compute: md0): Any? = standIn()
}

class m90 : IllegalStateException()

// ContinuationDispatcher: ktor server's engine start (kinds 1, 2, 16), ktor client's request URL
// (kind 6) and CIO's TLS closer (kind 19)

/** the start time and first-load flag that the engine's starting and started handlers share */
class StartupTimer {
    @JvmField var firstStart: Boolean = true
    @JvmField var startMillis: Long = 0L
}

/** the engine's pipeline, whose receive and send pipelines each application takes in */
class PipelineSource {
    @JvmField val receivePipeline: io.ktor.util.pipeline.Pipeline<*, *>? = null
    @JvmField val sendPipeline: io.ktor.util.pipeline.Pipeline<*, *>? = null
}

/** a when-mapping table that the startup timing reads */
object DateTables {
    @JvmField val VALUES: IntArray = IntArray(0)
}

/** the holder of the default logger */
object TextBodyReader {
    @JvmField val LOGGER: ServerLogger? = null
}

/** the receive pipeline's Transform phase and the send pipeline's Render phase */
object Phases {
    @JvmField val TRANSFORM: io.ktor.util.pipeline.PipelinePhase = io.ktor.server.request.ApplicationReceivePipeline.Phases.Transform
    @JvmField val RENDER: io.ktor.util.pipeline.PipelinePhase = io.ktor.server.response.ApplicationSendPipeline.Phases.Render
}

/** the receive pipeline's default transformations */
class ReceiveTransformBlock(arity: Int, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(context: Any?, subject: Any?, continuation: Any?): Any? = standIn()
}

/** the body transformation checks */
class BodyCheckBlock(arity: Int, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(context: Any?, subject: Any?, continuation: Any?): Any? = standIn()
}

/** the call pipeline's default interceptors */
class CallStageBlock(arity: Int, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(context: Any?, subject: Any?, continuation: Any?): Any? = standIn()
}

/** the engine's environment: fileOps is its log */
class EngineEnvironment {
    @JvmField val fileOps: Any? = null
}

/** the application engine: monitor is its events */
class ServerEngine {
    @JvmField val monitor: io.ktor.events.Events? = null
}

object ShutdownHooks {
    @JvmField val ENABLED: Boolean = false
}

/** URLBuilder, by the fields that the client's request copies */
class UrlBuilder {
    @JvmField var parameters: io.ktor.http.ParametersBuilder? = null
    @JvmField var pathSegments: List<String>? = null
    @JvmField var host: String? = null
    @JvmField var protocol: io.ktor.http.URLProtocol? = null

    fun setProtocol(value: io.ktor.http.URLProtocol?): Unit = standIn()
}

/** the client call, by its request's URL */
class ClientCall {
    @JvmField val request: Request? = null

    class Request {
        @JvmField val url: UrlBuilder? = null
    }
}

/** a client connection, by its address */
class SocketConnection {
    @JvmField val address: java.net.InetSocketAddress? = null
}

/** CIO's TLS socket (a coroutine scope), its channel and the block that closes them */
class TlsSocket : kotlinx.coroutines.CoroutineScope {
    override val coroutineContext: kotlin.coroutines.CoroutineContext get() = standIn()
}

class TlsChannel

class TlsCloserBlock(socket: Any?, channel: Any?, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? = standIn()
}

// SwitchValueProvider: the URL (default kind)

/** Url: its full text and protocol */
class ParsedUrl {
    lateinit var urlString: String
    lateinit var protocol: UrlProtocol
}
