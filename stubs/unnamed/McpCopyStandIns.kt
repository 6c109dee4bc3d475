// Compile stand-ins for what the recovered MCP SDK model copies (ur2, ToolExecution, Tools,
// NumberId, the serializer holders, the request, params and content models, and the Annotations,
// IntegerSchema and JSONRPCNotification serializers, SessionRegistry) name under invented names:
// kotlinx.serialization's @Serializable, serializers, composite decoders and encoders and descriptor
// builders, the generated companions, the model's parts, the session registry's parts, and Kotlin's
// lazy(). Most only let the copies compile (calling them throws); the $serializer stand-ins give the
// SDK's own descriptors, and the missing-field checks call kotlinx.serialization's own.
package unnamed

private fun standIn(): Nothing = throw UnsupportedOperationException("MCP SDK stand-in")

// kotlinx.serialization's @Serializable
@Retention(AnnotationRetention.BINARY)
annotation class s84

@Retention(AnnotationRetention.BINARY)
annotation class Serialized

@Retention(AnnotationRetention.BINARY)
annotation class SerializableClass

// the serializers that the holders hand out (KSerializer under the names of KotlinLibraryStandIns.kt)
abstract class ValueSerializerStandIn : ValueSerializer {
    override fun deserialize(decoder: ValueDecoder): Any? = standIn()
    override fun serialize(encoder: ValueEncoder, value: Any?): Unit = standIn()
    override fun getDescriptor(): TypeDescriptor = standIn()
}

object AudioContentSerializer : ValueSerializerStandIn()

object ImageContentSerializer : ValueSerializerStandIn()

object ItemSerializer : SerializerStandIn()

object RpcSerializers : SerializerStandIn()

// the generated companions
class tr2

class wv4

class ToolsCompanion

class NumberIdCompanion

// Kotlin's lazy(LazyThreadSafetyMode.PUBLICATION, initializer) (jj2 in jj2.java) and the initializers
enum class zk2 { PUBLICATION }

object a12 {
    @JvmStatic
    fun n0(mode: zk2, initializer: Any?): jj2 = standIn()
}

class o72(kind: Int)

class bi4(kind: Int)

// the model's parts: ToolExecution's task support, Tools' call, RequestId
class zr4

class FunctionCall {
    @JvmField
    val content: Any = standIn()
}

interface Identifier

// the SDK's Method (its value) and Method.Defined
interface az2 {
    fun getValue(): String
}

enum class zy2 : az2 {
    NotificationsTasksStatus,
    ResourcesUnsubscribe;

    override fun getValue(): String = standIn()
}

// Notification (its params) and a notification's method
interface u53 {
    fun getParams(): c63?
}

interface ha4 {
    fun o(): az2
}

// Request
interface cx3

// the params of notifications/tasks/status and resources/unsubscribe
open class c63

class xr4 : c63()

open class i65

// generated serializers, as their copies name them (INSTANCE as a, getDescriptor as d)
class vy2 {
    fun d(): kotlinx.serialization.descriptors.SerialDescriptor = standIn()

    companion object {
        @JvmField
        val a: vy2 = vy2()
    }
}

class d65 {
    fun d(): kotlinx.serialization.descriptors.SerialDescriptor = standIn()

    companion object {
        @JvmField
        val a: d65 = d65()
    }
}

// more generated companions
class wy2

class tr4

class e65

// --- named by the request, params and content copies (PingRequest, ListRootsRequest, RetrieveRequest,
// SetLevelRequest, ElicitRequest, CancelTaskRequestParams, InitializeRequestParams,
// ElicitRequestFormParams, ResourceLink)

// @Serializable, as those copies name it
@Retention(AnnotationRetention.BINARY)
annotation class SerializableModel

@Retention(AnnotationRetention.BINARY)
annotation class SerialModel

@Retention(AnnotationRetention.BINARY)
annotation class SerializableType

// the SDK's Request (cx3 above), under the copies' names
interface Request : cx3

interface RpcRequest : Request

interface ProtocolMessage : Request

interface ProtocolRequest : Request

// ElicitRequestParams and ContentBlock
interface ElicitRequestParams

interface ContentItem

// the generated companions
class PingRequestCompanion

class ListRootsRequestCompanion

class RetrieveRequestCompanion

class SetLevelRequestCompanion

class ElicitRequestCompanion

class CompanionHelper

class InitializeRequestParamsCompanion

class ElicitCompanion

class ResourceLinkCompanion

// the params and their parts: BaseRequestParams, SetLevelRequest.Params, ElicitRequestParams,
// ClientCapabilities, Implementation, TaskMetadata, the form's schema, Annotations
class RequestParams

class SetLevelParams

class ElicitParams

class Capabilities

class ClientInfo(
    seen: Int,
    @JvmField val name: String?,
    @JvmField val version: String?,
    @JvmField val title: String?,
    @JvmField val websiteUrl: String?,
    @JvmField val icons: List<*>?,
) {
    companion object {
        @JvmField
        val lazySerializers: Array<LazyValue?> = arrayOfNulls(5)
    }
}

class TaskMetadata

class RequestedSchema

class LinkAnnotations

// RequestMeta (a value class over the _meta JsonObject), as the copies read it
class MetaObject {
    @JvmField
    val content: kotlinx.serialization.json.JsonObject = standIn()
}

class Metadata {
    @JvmField
    val map: kotlinx.serialization.json.JsonObject = standIn()

    @JvmField
    val value: kotlinx.serialization.json.JsonObject = standIn()

    @JvmField
    val entries: kotlinx.serialization.json.JsonObject = standIn()
}

// RequestMeta.toString()
object MetaFormatter {
    @JvmStatic
    fun format(meta: MetaObject): String = meta.content.toString()
}

object MetadataStrings {
    @JvmStatic
    fun format(meta: Metadata): String = meta.value.toString()
}

object MetadataEncoder {
    @JvmStatic
    fun encode(meta: Metadata): String = meta.map.toString()
}

// ContentTypes: a content block's type
enum class ContentKind { RESOURCE_LINK }

// kotlinx.serialization's throwMissingFieldException, as the copies name it
object MissingFieldErrors {
    @JvmStatic
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    fun throwMissingField(seen: Int, goldenMask: Int, descriptor: kotlinx.serialization.descriptors.SerialDescriptor): Unit =
        kotlinx.serialization.internal.throwMissingFieldException(seen, goldenMask, descriptor)
}

object FieldErrors {
    @JvmStatic
    fun unknownField(index: Int): Unit = throw kotlinx.serialization.SerializationException("An unknown field for index $index")

    @JvmStatic
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    fun throwMissingFields(seen: Int, goldenMask: Int, descriptor: kotlinx.serialization.descriptors.SerialDescriptor): Unit =
        kotlinx.serialization.internal.throwMissingFieldException(seen, goldenMask, descriptor)
}

object MissingFields {
    @JvmStatic
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    fun report(seen: Int, goldenMask: Int, descriptor: kotlinx.serialization.descriptors.SerialDescriptor): Unit =
        kotlinx.serialization.internal.throwMissingFieldException(seen, goldenMask, descriptor)
}

// Intrinsics.areEqual
object Requirements {
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second

    // KSerializer.nullable
    @JvmStatic
    fun nullable(serializer: md2): md2 = standIn()
}

// the generated $serializer objects, with the SDK's own descriptors
object RetrieveRequestSerializer {
    fun getDescriptor(): kotlinx.serialization.descriptors.SerialDescriptor = standIn()
}

object SetLevelRequestSerializer {
    fun getDescriptor(): kotlinx.serialization.descriptors.SerialDescriptor =
        io.modelcontextprotocol.kotlin.sdk.types.SetLevelRequest.serializer().descriptor
}

object ElicitRequestSerializer {
    fun getDescriptor(): kotlinx.serialization.descriptors.SerialDescriptor =
        io.modelcontextprotocol.kotlin.sdk.types.ElicitRequest.serializer().descriptor
}

object CancelTaskRequestParamsSerializer {
    fun getDescriptor(): kotlinx.serialization.descriptors.SerialDescriptor =
        io.modelcontextprotocol.kotlin.sdk.types.CancelTaskRequestParams.serializer().descriptor
}

object InitializeRequestParamsSerializer {
    fun d(): kotlinx.serialization.descriptors.SerialDescriptor =
        io.modelcontextprotocol.kotlin.sdk.types.InitializeRequestParams.serializer().descriptor
}

object ElicitRequestFormParamsSerializer {
    fun d(): kotlinx.serialization.descriptors.SerialDescriptor =
        io.modelcontextprotocol.kotlin.sdk.types.ElicitRequestFormParams.serializer().descriptor
}

object ResourceLinkSerializer {
    fun descriptor(): kotlinx.serialization.descriptors.SerialDescriptor =
        io.modelcontextprotocol.kotlin.sdk.types.ResourceLink.serializer().descriptor
}

// lazy(LazyThreadSafetyMode.PUBLICATION, initializer) and ResourceLink's child-serializer initializers
enum class LazyMode { PUBLICATION }

object LazyUtils {
    @JvmStatic
    fun lazyOf(mode: LazyMode, initializer: SerializerInitializer): LazyValue = LazyValue(initializer)
}

class SerializerInitializer(kind: Int) : () -> Any? {
    override fun invoke(): Any? = standIn()
}

// kotlinx.serialization's @Serializable(with = ...), as Url and JsonElementHolder name it
@Retention(AnnotationRetention.BINARY)
annotation class SerializableWith(val with: kotlin.reflect.KClass<*>)

// the custom serializer that JsonElementHolder's @Serializable(with = ...) names
class SerializerWrapper

// --- named by AudioContent under shrunk names: ContentBlock and MediaContent, its companion,
// Annotations, RequestMeta, ContentTypes, the type's serializer initializer and its $serializer
interface ag0

interface m54

class gg

class o9

class f82 {
    @JvmField
    val k: kotlinx.serialization.json.JsonObject = standIn()
}

enum class xg0 { AUDIO }

class m1(kind: Int) : () -> Any? {
    override fun invoke(): Any? = standIn()
}

class fg {
    fun d(): kotlinx.serialization.descriptors.SerialDescriptor =
        io.modelcontextprotocol.kotlin.sdk.types.AudioContent.serializer().descriptor

    companion object {
        @JvmField
        val a: fg = fg()
    }
}

// a StringBuilder started from five parts
object o81 {
    @JvmStatic
    fun B(a: String?, b: String?, c: String?, d: String?, e: String?): StringBuilder =
        StringBuilder().append(a).append(b).append(c).append(d).append(e)
}

// --- named by AnnotationsSerializer: GeneratedSerializer, CompositeDecoder and CompositeEncoder,
// PluginGeneratedSerialDescriptor, the built-in Double and String serializers, the SDK's Annotations
interface StructuredSerializer : ValueSerializer {
    fun childSerializers(): Array<ValueSerializer>
}

interface StructureDecoder {
    fun decodeElementIndex(descriptor: TypeDescriptor): Int
    fun decodeNullableElement(descriptor: TypeDescriptor, index: Int, serializer: ValueSerializer, previous: Any?): Any?
    fun endStructure(descriptor: TypeDescriptor)
}

interface StructureEncoder {
    fun shouldEncodeDefaults(descriptor: TypeDescriptor): Boolean
    fun encodeNullableElement(descriptor: TypeDescriptor, index: Int, serializer: ValueSerializer, value: Any?)
    fun endStructure(descriptor: TypeDescriptor)
}

class StructureDescriptor(serialName: String, generator: Any?, elementsCount: Int) : TypeDescriptor {
    fun addElement(name: String, optional: Boolean): Unit = standIn()
}

object DoubleSerializer : ValueSerializerStandIn()

object StringSerializer : ValueSerializerStandIn()

object SerializerParts {
    @JvmStatic
    fun nullable(serializer: ValueSerializer): ValueSerializer = standIn()

    @JvmStatic
    fun nullable(serializer: Codec): Codec = standIn()
}

// kotlinx.serialization's unknown-field failure (working)
object SerializationErrors {
    @JvmStatic
    fun unknownIndex(index: Int): Unit = throw kotlinx.serialization.SerializationException("An unknown field for index $index")

    @JvmStatic
    fun unknownField(index: Int): Unit = throw kotlinx.serialization.SerializationException("An unknown field for index $index")
}

class Annotations(
    seen: Int,
    @JvmField val audience: List<*>?,
    @JvmField val priority: Double?,
    @JvmField val lastModified: String?,
) {
    companion object {
        @JvmField
        val childSerializers: Array<LazyValue?> = arrayOfNulls(3)
    }
}

// --- named by IntegerSchemaSerializer (and SerializerHolder2, its companion): the same
// kotlinx.serialization parts under its own names, and the SDK's IntegerSchema
interface Codec : md2 {
    override fun a(decoder: sr0): Any? = standIn()
    override fun c(encoder: y61, value: Any?): Unit = standIn()
    override fun d(): n84 = standIn()
}

/** kotlinx.serialization's built-in serializer factories, named by CodecConstants */
object Codecs {
    @JvmStatic
    fun create(): Codec = standIn()

    @JvmStatic
    fun nullable(codec: Codec): Codec = standIn()
}

interface StructCodec : Serializer, Codec {
    override fun childSerializers(): Array<Codec>
    override val descriptor: SchemaDescriptor
    fun deserialize(decoder: DataReader): Any?
    fun serialize(encoder: DataWriter, value: Any?)

    override fun a(decoder: sr0): Any? = standIn()
    override fun c(encoder: y61, value: Any?): Unit = standIn()
    override fun d(): n84 = standIn()
}

interface SchemaDescriptor : SerialDescriptor

open class ClassDescriptorBuilder(serialName: String, generator: Any?, elementsCount: Int) :
    PluginGeneratedSerialDescriptor(serialName, generator, elementsCount), SchemaDescriptor

interface DataReader {
    fun beginStructure(descriptor: SchemaDescriptor): StructReader
}

interface StructReader {
    fun decodeElementIndex(descriptor: SchemaDescriptor): Int
    fun decodeNullableElement(descriptor: SchemaDescriptor, index: Int, serializer: Codec, previous: Any?): Any?
    fun decodeStringElement(descriptor: SchemaDescriptor, index: Int): String
    fun endStructure(descriptor: SchemaDescriptor)
}

interface DataWriter {
    fun beginStructure(descriptor: SchemaDescriptor): StructWriter
}

interface StructWriter {
    fun shouldEncodeElementDefault(descriptor: SchemaDescriptor): Boolean
    fun encodeNullableSerializableElement(descriptor: SchemaDescriptor, index: Int, serializer: Codec, value: Any?)
    fun encodeStringElement(descriptor: SchemaDescriptor, index: Int, value: String)
    fun endStructure(descriptor: SchemaDescriptor)
}

object StringCodec : Codec

object IntCodec : Codec

object SerializationUtils {
    @JvmStatic
    fun throwUnknownIndex(index: Int): Unit = throw kotlinx.serialization.SerializationException("An unknown field for index $index")
}

class IntegerSchema(
    seen: Int,
    @JvmField val title: String?,
    @JvmField val description: String?,
    @JvmField val minimum: Int?,
    @JvmField val maximum: Int?,
    @JvmField val defaultValue: Int?,
    @JvmField val type: String,
)

// --- named by JsonRpcNotificationSerializer (and SerializerProvider, its companion) under shrunk
// names: CompositeDecoder (cd0: l decodeElementIndex, q decodeStringElement, k
// decodeNullableSerializableElement, b endStructure), CompositeEncoder (dd0: q encodeStringElement,
// f shouldEncodeElementDefault, w encodeNullableSerializableElement), PluginGeneratedSerialDescriptor
// (rf3, k addElement), the JsonObject and String serializers (p72, im4), the SDK's JSONRPCNotification
interface cd0 {
    fun l(descriptor: n84): Int
    fun q(descriptor: n84, index: Int): String
    fun k(descriptor: n84, index: Int, serializer: md2, previous: Any?): Any?
    fun b(descriptor: n84)
    /** decodeSerializableElement */
    fun x(descriptor: n84, index: Int, serializer: md2, previous: Any?): Any? = standIn()
}

interface dd0 {
    fun q(descriptor: n84, index: Int, value: String)
    fun f(descriptor: n84): Boolean
    fun w(descriptor: n84, index: Int, serializer: md2, value: Any?)
    fun b(descriptor: n84)
    /** encodeSerializableElement */
    fun t(descriptor: n84, index: Int, serializer: md2, value: Any?): Unit = standIn()
}

class rf3(serialName: String, generator: Any?, elementsCount: Int) : n84 {
    fun k(name: String, optional: Boolean): Unit = standIn()
}

object p72 {
    @JvmField
    val a: md2 = object : Codec {}
}

class im4 private constructor() : Codec {
    companion object {
        @JvmField
        val a: im4 = im4()
    }
}

object SerializationUtil {
    @JvmStatic
    fun throwUnknownIndex(index: Int): Unit = throw kotlinx.serialization.SerializationException("An unknown field for index $index")
}

class JsonRpcNotificationData(seen: Int, @JvmField val method: String, @JvmField val params: Content?, @JvmField val jsonrpc: String)

// --- named by the generated serializers of Icon, Implementation, EmbeddedResource,
// InitializedNotification and UnsubscribeRequest, and by MethodSerializer, with members under their
// own names: SerialDescriptor, Decoder and Encoder (SerialEncoder here: Encoder is an app
// interface), GeneratedSerializer, PluginGeneratedSerialDescriptor, the SDK's models and serializers

/** SerialDescriptor */
@OptIn(kotlinx.serialization.SealedSerializationApi::class)
interface SerialDescriptor : kotlinx.serialization.descriptors.SerialDescriptor

/** PluginGeneratedSerialDescriptor: the SDK's own descriptor of the type, which holds the elements */
@OptIn(kotlinx.serialization.SealedSerializationApi::class)
open class PluginGeneratedSerialDescriptor(serialName: String, generator: Any?, elementsCount: Int) :
    SerialDescriptor, kotlinx.serialization.descriptors.SerialDescriptor by sdkDescriptor(serialName) {
    fun addElement(name: String, optional: Boolean) {}
}

class PluginDescriptor(serialName: String, generator: Any?, elementsCount: Int) :
    PluginGeneratedSerialDescriptor(serialName, generator, elementsCount)

private fun sdkDescriptor(serialName: String): kotlinx.serialization.descriptors.SerialDescriptor =
    kotlinx.serialization.serializer(Class.forName(serialName)).descriptor

interface Decoder {
    fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = standIn()
    fun decodeString(): String = standIn()
}

interface SerialEncoder {
    fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder = standIn()
    fun encodeString(value: String): Unit = standIn()
}

interface GeneratedSerializer : Serializer

/** the Method's descriptor: a string primitive (working) */
@OptIn(kotlinx.serialization.SealedSerializationApi::class)
class MethodDescriptor(descriptor: kotlinx.serialization.descriptors.SerialDescriptor) :
    SerialDescriptor, kotlinx.serialization.descriptors.SerialDescriptor by descriptor

object DescriptorFactory {
    @JvmStatic
    fun create(serialName: String): MethodDescriptor =
        MethodDescriptor(kotlinx.serialization.descriptors.PrimitiveSerialDescriptor(serialName, kotlinx.serialization.descriptors.PrimitiveKind.STRING))
}

/** Method.Companion: the defined methods by value */
class MethodCompanion {
    companion object {
        @JvmField
        val knownMethods: Lazy<Map<String, StandardMethod>> = lazy { standIn() }
    }
}

/** Method.Defined */
interface StandardMethod : Method

object DecodeErrors {
    @JvmStatic
    fun unknownField(index: Int): Unit = throw kotlinx.serialization.SerializationException("An unknown field for index $index")
}

class ThemeValue

class Icon(
    seen: Int,
    @JvmField val src: String?,
    @JvmField val mimeType: String?,
    @JvmField val sizes: List<*>?,
    @JvmField val theme: ThemeValue?,
) {
    companion object {
        @JvmField
        val lazySerializers: Array<LazyValue?> = arrayOfNulls(4)
    }
}

class ResourceContents

object ResourceContentsSerializer : SerializerStandIn()

object MetadataSerializer : SerializerStandIn()

class EmbeddedResource(
    seen: Int,
    @JvmField val resource: ResourceContents?,
    @JvmField val annotations: Annotations?,
    @JvmField val meta: Metadata?,
    @JvmField val type: ContentKind?,
) {
    companion object {
        @JvmField
        val lazySerializers: Array<Lazy<*>?> = arrayOfNulls(4)
    }
}

/** InitializedNotification's params */
class Params

object ParamsSerializer : SerializerStandIn()

class InitializedNotification(seen: Int, @JvmField val params: Params?, @JvmField val method: Method?)

class UnsubscribeParams : i65()

object UnsubscribeParamsSerializer : SerializerStandIn()

// --- named by the DoubleSchema, ResourceListChangedNotification and ToolUseContent serializers under
// shrunk names: GeneratedSerializer (fo1: a deserialize, b childSerializers, c serialize, d
// descriptor, or the members under their own names), the Double and JsonObject serializers (j11,
// i82), the unknown-index failure (o91), the models DoubleSchema (i11), ResourceListChangedNotification
// (vy3) with its params (gq, serializer eq) and ToolUseContent (kw4)
interface fo1 : md2 {
    override fun a(decoder: sr0): Any? = standIn()
    fun b(): Array<out md2> = standIn()
    override fun c(encoder: y61, value: Any?): Unit = standIn()
    override fun d(): n84 = standIn()
    fun deserialize(decoder: sr0): Any? = standIn()
    fun childSerializers(): Array<out md2> = standIn()
    fun serialize(encoder: y61, value: Any?): Unit = standIn()
    fun getDescriptor(): n84 = standIn()
}

class j11 private constructor() : Codec {
    companion object {
        @JvmField
        val a: j11 = j11()
    }
}

class i82 private constructor() : Codec {
    companion object {
        @JvmField
        val a: i82 = i82()
    }
}

object o91 {
    @JvmStatic
    fun b(index: Int): Unit = throw kotlinx.serialization.SerializationException("An unknown field for index $index")
}

class i11(
    seen: Int,
    @JvmField val a: String?,
    @JvmField val b: String?,
    @JvmField val c: Double?,
    @JvmField val d: Double?,
    @JvmField val e: Double?,
    @JvmField val f: String?,
)

class gq

object eq : Codec

class vy3(seen: Int, @JvmField val a: gq?, @JvmField val b: az2?)

class kw4(
    seen: Int,
    @JvmField val a: String?,
    @JvmField val b: String?,
    @JvmField val c: f82?,
    @JvmField val d: f82?,
    @JvmField val e: xg0?,
) {
    companion object {
        @JvmField
        val f: Array<jj2?> = arrayOfNulls(5)
    }
}

// --- named by SerializerResolver (the SDK's request serializer): the method of a JSON element, the
// client and server requests' deserializers by method, and CustomRequest
object MethodLookup {
    @JvmStatic
    fun methodOf(content: Content): String? = standIn()

    @JvmField
    val primarySerializers: Lazy<Map<String, KSerializer>> = lazy { standIn() }

    @JvmField
    val secondarySerializers: Lazy<Map<String, KSerializer>> = lazy { standIn() }
}

class FallbackMessage {
    companion object {
        fun serializer(): KSerializer = standIn()
    }
}

// --- named by RequestIdSerializerSelector under shrunk names: RequestId (wx3), RequestId.StringId
// (vx3) and RequestId.NumberId (sx3) with their serializers
interface wx3

class vx3 : wx3 {
    companion object {
        fun serializer(): md2 = standIn()
    }
}

class sx3 : wx3 {
    companion object {
        fun serializer(): md2 = standIn()
    }
}

// --- named by GuardedRunner (the SDK Protocol's request-handler runner), which reads the SDK's own
// types: the error answer to a request, the request logger (kotlin-logging's trace) and its messages,
// and Transport.send
interface RequestErrorHandler {
    suspend fun handle(
        transport: io.modelcontextprotocol.kotlin.sdk.shared.Transport,
        request: io.modelcontextprotocol.kotlin.sdk.types.JSONRPCRequest,
        error: Throwable,
    )
}

object RequestLogging {
    val logger: RequestLogger = RequestLogger()
}

class RequestLogger {
    fun log(message: () -> Any?): Unit = standIn()
}

class RequestLogMessage(request: io.modelcontextprotocol.kotlin.sdk.types.JSONRPCRequest, kind: Int) : () -> Any? {
    override fun invoke(): Any? = standIn()
}

suspend fun io.modelcontextprotocol.kotlin.sdk.shared.Transport.deliver(
    message: io.modelcontextprotocol.kotlin.sdk.types.JSONRPCMessage,
    options: io.modelcontextprotocol.kotlin.sdk.shared.TransportSendOptions?,
) = send(message, options)

// the SDK's session registry (SessionRegistry): its empty job map and the join of its jobs hand on to
// kotlinx-collections-immutable and kotlinx.coroutines; the clock, the logger's owner and message,
// its fields, the entries and the close block are stand-ins
object ItemMap {
    @JvmField
    val EMPTY: Any = kotlinx.collections.immutable.persistentMapOf<Any?, Any?>()
}

typealias BaseItemMap = kotlinx.collections.immutable.PersistentMap<*, *>

@Suppress("UNCHECKED_CAST")
suspend fun Collection<*>.awaitConsumeAll() = kotlinx.coroutines.joinAll(*(this as Collection<kotlinx.coroutines.Job>).toTypedArray())

// kotlin.time's Clock and Instant
interface InstantClock {
    fun now(): InstantReading
}

class InstantReading {
    val seconds: Long get() = standIn()

    val nanos: Int get() = standIn()
}

object DefaultScopeHolder : InstantClock {
    override fun now(): InstantReading = standIn()
}

class SessionLogging

class MessageSupplier(kind: Int)

class RegistryFieldInit(kind: Int)

class RegistryField(init: RegistryFieldInit, owner: SessionRegistry)

class RegistryEntry {
    val job: kotlinx.coroutines.Job get() = standIn()
}

class RegistryBlock(owner: SessionRegistry, completion: Any?, kind: Int) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Unit = standIn()
}

// ContinuationDispatcher: the SDK's sessions (kinds 7, 14), request streams (kind 9) and server
// completion (kind 10)

/** a session of the registry, a job that its connection events cancel */
class SessionJob : CancellableTask {
    override fun cancel(): Unit = standIn()
}

class RequestStream {
    @JvmField val state: State? = null

    class State {
        fun update(marker: Any?, owner: SessionConfigOwner?): Unit = standIn()
    }
}

class CompletionJob {
    fun complete(): Boolean = standIn()
}

class McpServer {
    fun fail(cause: Throwable): Unit = standIn()
}

// SwitchValueProvider: the SDK's protocol session teardown (9, 10), session registry teardown (13)
// and resource notification (15)

/** a server session: its id and close callback */
class ServerSession {
    lateinit var sessionId: String
    lateinit var onClose: ValueProvider
}

/** the request id of a client */
class RequestIdentity

/** a session's request handler: its limit, job and requests */
class HandlerState {
    @JvmField var limit: Int = 0
    lateinit var job: kotlinx.coroutines.Job
    @Volatile @JvmField var requests: Any? = null

    companion object {
        @JvmField
        val REQUESTS_UPDATER: java.util.concurrent.atomic.AtomicReferenceFieldUpdater<HandlerState, Any?> =
            java.util.concurrent.atomic.AtomicReferenceFieldUpdater.newUpdater(HandlerState::class.java, Any::class.java, "requests")
    }
}

/** the session's atomic field offsets */
object SessionOffsets {
    @JvmField val HANDLER_OFFSET: Long = standIn()
    @JvmField val PENDING_REQUESTS: Long = standIn()
    @JvmField val ACTIVE_REQUESTS: Long = standIn()
    @JvmField val CLOSE_STATE: Long = standIn()
}

/** a persistent map */
interface SnapshotMap {
    fun get(key: Any?): Any?
    fun values(): Collection<Any?>
    fun without(key: Any?): SnapshotMap
}

object EmptySnapshotMap

enum class ProtocolState {
    CLOSED,
}

class SdkLogger {
    fun debug(message: () -> Any?): Unit = standIn()
    fun warn(message: () -> Any?): Unit = standIn()
}

object SessionLog {
    @JvmField val LOGGER: SdkLogger = SdkLogger()
}

object HandlerLog {
    @JvmField val LOGGER: SdkLogger = SdkLogger()
}

object RegistryLog {
    @JvmField val LOGGER: SdkLogger = SdkLogger()
}

class LogMessage(kind: Int) : () -> Any? {
    override fun invoke(): Any? = standIn()
}

class LazyMessage(kind: Int) : () -> Any? {
    override fun invoke(): Any? = standIn()
}

/** JSONRPCError */
class RpcError(code: Int, message: String, data: Any?, extra: Any?, mask: Int)

/** the session registry and the task store that a closed session leaves */
class TaskDispatcherHolder {
    lateinit var registry: Any
    lateinit var store: Any
}

class ServerSessionRegistry {
    lateinit var coroutineScope: Dispatcher
    @Volatile @JvmField var sessions: Any? = null

    companion object {
        @JvmField val SESSIONS_OFFSET: Long = standIn()
    }
}

class RegistryAction(session: ServerSession, kind: Int) : Runnable {
    override fun run(): Unit = standIn()
}

class TaskStore {
    lateinit var scope: Dispatcher
    @Volatile @JvmField var entries: Any? = null

    companion object {
        @JvmField val ENTRIES_OFFSET: Long = standIn()
    }
}

class StoreAction(kind: Int, sessionId: String) : Runnable {
    override fun run(): Unit = standIn()
}

interface ResourceUpdate

/** ResourceUpdatedNotification: its params' uri */
class ResourceUpdateEvent : ResourceUpdate {
    lateinit var params: ResourceParams
}

class ResourceParams {
    lateinit var uri: String
}
