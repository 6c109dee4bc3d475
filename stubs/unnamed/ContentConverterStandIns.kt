// Compile stand-ins for the library internals that ContentConverter's merged copies name under
// invented names: the kotlin-reflect type-system context and type checker, kotlinx.serialization's
// ktor converter, the ktor HTTP statement, AndroidX loader, fragment-lifecycle and emoji2 internals,
// protobuf extension writing, Firebase installations persistence and Okio-style option encoding;
// also Okio's buffer internals as PeekSource reads them.
// They only let the copy compile; calling them throws.
package unnamed

import android.content.Context
import android.text.Spannable
import java.nio.charset.Charset
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

private fun standIn(): Nothing = throw UnsupportedOperationException("library stand-in")

interface TypeRef {
    /** KotlinType.getConstructor */
    fun typeConstructor(): TypeConstructor = standIn()
    /** the same, as MultiRenderer names it */
    fun getConstructor(): TypeConstructor = typeConstructor()
}
interface ArgumentListRef
interface RigidTypeRef : TypeRef, ArgumentListRef
interface SimpleTypeRef : RigidTypeRef
interface ResolvedType : TypeRef
interface PlainType : SimpleTypeRef, ResolvedType
interface BoundedType : ResolvedType {
    val lowerBound: PlainType
}
interface FlexibleTypeRef : TypeRef
interface CapturedTypeRef : SimpleTypeRef
interface LegacyCapturedType : CapturedTypeRef
interface CustomVariable : TypeRef
interface ConstructorRef
interface TypeCtor : ConstructorRef
interface CapturedConstructorRef : ConstructorRef
interface ParameterRef
interface ArgumentRef
interface VarianceKind {
    /** Variance.INVARIANT */
    companion object {
        /**
         * INVARIANT and OUT_VARIANCE are two separate anonymous objects that can only be told
         * apart by identity. Unlike the compiler's Variance enum, they carry no label, ordinal or
         * in/out position flags.
         */
        @JvmField val INVARIANT: VarianceKind = object : VarianceKind {}
        @JvmField val OUT_VARIANCE: VarianceKind = object : VarianceKind {}
    }
}
interface CaptureKind
interface BaseType
interface TypeBuilderRef
interface DefinitelyNotNullRef {
    val original: RigidTypeRef?
}
interface ArgumentArray : ArgumentListRef {
    val size: Int
    fun get(index: Int): Any?
}

class SupertypePolicy {
    companion object {
        suspend fun <T> withContext(element: CoroutineContext.Element, block: suspend () -> T): T = standIn()
        fun joinKey(prefix: String, key: String): String = standIn()
    }
}

class Refiner {
    companion object {
        /**
         * Reading this DEFAULT throws, where the type refiner's default in kotlin-reflect is a
         * ready singleton. The same holds for Preparator.DEFAULT below, so any code that passes
         * either to CheckerState fails while evaluating its arguments.
         */
        val DEFAULT: Refiner get() = standIn()
    }
}

class Preparator {
    companion object {
        val DEFAULT: Preparator get() = standIn()
    }
}

/**
 * Each argument is a bare constructor parameter, not a property, so nothing is stored. No flag,
 * context, refiner or preparator can be read back, unlike the library's checker state, which keeps
 * them for the check.
 */
class CheckerState(
    errorTypesEqualToAnything: Boolean,
    stubTypesEqualToAnything: Boolean,
    allowedTypeVariable: Boolean,
    context: Any,
    refiner: Refiner,
    preparator: Preparator,
)

interface ClassIdRef
interface ClassDataRef
interface ClassFinder
interface KotlinClassRef {
    val header: Any
}
interface DeserializationParts {
    fun createClassData(kotlinClass: KotlinClassRef): ClassDataRef?
}
object MetadataVersions {
    val DEFAULT: Any get() = standIn()
}
object ClassFinderOps {
    fun findKotlinClass(finder: ClassFinder, classId: ClassIdRef, version: Any): KotlinClassRef? = standIn()
}
object ClassIdOps {
    fun classIdOf(header: Any): ClassIdRef = standIn()
}

typealias ErrorKind = ErrorTypeKind
object TypeIntersector {
    val INSTANCE: TypeIntersector get() = standIn()
    fun intersect(types: List<*>): ResolvedType = standIn()
}
object FlexibleTypes {
    fun create(lowerBound: ResolvedType, upperBound: ResolvedType): TypeRef = standIn()
}
object FlexibilityOps {
    fun upperIfFlexible(type: ResolvedType): ResolvedType = standIn()
}

object TypeOps {
    fun areEqualTypeConstructors(c1: ConstructorRef, c2: ConstructorRef): Boolean = standIn()
    fun argumentVariance(argument: ArgumentRef): VarianceKind = standIn()
    fun argumentsCount(type: TypeRef): Int = standIn()
    fun asArgumentList(type: SimpleTypeRef): ArgumentListRef = standIn()
    fun asCapturedType(context: Any, type: RigidTypeRef): CapturedTypeRef? = standIn()
    fun asDefinitelyNotNullType(type: SimpleTypeRef): DefinitelyNotNullRef? = standIn()
    fun asFlexibleType(type: TypeRef): FlexibleTypeRef? = standIn()
    fun asSimpleType(type: TypeRef): SimpleTypeRef? = standIn()
    fun asSimpleType(type: BaseType): PlainType? = standIn()
    fun asTypeArgument(type: TypeRef): ArgumentRef = standIn()
    fun captureStatus(type: CapturedTypeRef): CaptureKind = standIn()
    fun capturedTypeConstructor(type: CapturedTypeRef): CapturedConstructorRef = standIn()
    fun createFlexibleType(context: Any, lowerBound: RigidTypeRef, upperBound: RigidTypeRef): ResolvedType = standIn()
    fun getArgument(type: TypeRef, index: Int): ArgumentRef = standIn()
    fun getParameter(constructor: ConstructorRef, index: Int): ParameterRef = standIn()
    fun getType(context: Any, argument: ArgumentRef): TypeRef = standIn()
    fun hasRecursiveBounds(parameter: ParameterRef, selfConstructor: ConstructorRef?): Boolean = standIn()
    fun identicalArguments(a: SimpleTypeRef, b: SimpleTypeRef): Boolean = standIn()
    fun inspectSimple(type: SimpleTypeRef): Unit = standIn()
    fun isAnyConstructor(constructor: ConstructorRef): Boolean = standIn()
    fun isClassTypeConstructor(constructor: ConstructorRef): Boolean = standIn()
    fun isDenotable(constructor: ConstructorRef): Boolean = standIn()
    fun isError(type: TypeRef): Boolean = standIn()
    fun isFinalClassConstructor(constructor: ConstructorRef): Boolean = standIn()
    fun isIntegerLiteralConstructor(constructor: ConstructorRef): Boolean = standIn()
    fun isIntersection(constructor: ConstructorRef): Boolean = standIn()
    fun isMarkedNullable(type: TypeRef): Boolean = standIn()
    fun isNothingConstructor(constructor: ConstructorRef): Boolean = standIn()
    fun isProjectionNotNull(type: CapturedTypeRef): Boolean = standIn()
    fun isStarProjection(argument: ArgumentRef): Boolean = standIn()
    fun isStubType(type: SimpleTypeRef): Boolean = standIn()
    fun lowerBound(type: FlexibleTypeRef): PlainType = standIn()
    fun lowerType(type: CapturedTypeRef): TypeRef? = standIn()
    fun originalType(type: SimpleTypeRef): SimpleTypeRef = standIn()
    fun parameterVariance(parameter: ParameterRef): VarianceKind = standIn()
    fun parametersCount(constructor: ConstructorRef): Int = standIn()
    fun possibleIntegerTypes(context: Any, type: SimpleTypeRef): Collection<*> = standIn()
    fun prepareType(context: Any, type: TypeRef): TypeRef = standIn()
    fun projection(constructor: CapturedConstructorRef): ArgumentRef = standIn()
    fun substitutionSupertypePolicy(context: Any, type: SimpleTypeRef): SupertypePolicy = standIn()
    fun supertypes(constructor: ConstructorRef): Collection<*> = standIn()
    fun typeConstructor(type: SimpleTypeRef): ConstructorRef = standIn()
    fun upperBound(type: FlexibleTypeRef): PlainType = standIn()
    fun visitSimple(type: SimpleTypeRef): Unit = standIn()
    fun withNotNullability(type: TypeRef): TypeRef = standIn()
    fun withNullability(type: SimpleTypeRef, nullable: Boolean): PlainType = standIn()
}

/** The type-system context the kotlin-reflect copy implements. */
interface TypeSystemView {
    fun identicalArguments(a: SimpleTypeRef, b: SimpleTypeRef): Boolean
    fun getParameter(constructor: ConstructorRef, index: Int): ParameterRef
    fun isClassTypeConstructor(constructor: ConstructorRef): Boolean
    fun areEqualTypeConstructors(c1: ConstructorRef, c2: ConstructorRef): Boolean
    fun isSingleClassifierType(type: SimpleTypeRef): Boolean
    fun hasCapturedType(type: SimpleTypeRef): Boolean
    fun isClassType(type: SimpleTypeRef): Boolean
    fun getArgumentOrNull(type: SimpleTypeRef, index: Int): ArgumentRef?
    fun getParameterVariance(parameter: ParameterRef): VarianceKind
    fun isCustomTypeVariable(type: TypeRef): Boolean
    fun visitSimpleType(type: SimpleTypeRef)
    fun asFlexibleType(type: TypeRef): FlexibleTypeRef?
    fun lowerBoundIfFlexible(type: TypeRef): SimpleTypeRef
    fun lowerType(type: CapturedTypeRef): TypeRef?
    fun kotlinTypeConstructor(type: TypeRef): ConstructorRef
    fun supertypes(constructor: ConstructorRef): Collection<*>
    fun isAnyConstructor(constructor: ConstructorRef): Boolean
    fun typeConstructor(type: SimpleTypeRef): ConstructorRef
    fun captureStatus(type: CapturedTypeRef): CaptureKind
    fun hasFlexibleNullability(type: TypeRef): Boolean
    fun isDefinitelyNotNullKotlinType(type: TypeRef): Boolean
    fun isIntersectionConstructor(constructor: ConstructorRef): Boolean
    fun originalType(type: SimpleTypeRef): SimpleTypeRef
    fun asSimpleType(type: TypeRef): SimpleTypeRef?
    fun asCapturedType(type: SimpleTypeRef): CapturedTypeRef?
    fun withNotNullability(type: TypeRef): TypeRef
    fun isFinalClassConstructor(constructor: ConstructorRef): Boolean
    fun hasRecursiveBounds(parameter: ParameterRef, selfConstructor: ConstructorRef?): Boolean
    fun simpleTypeOf(type: BaseType): PlainType?
    fun isProjectionNotNull(type: CapturedTypeRef): Boolean
    fun inspectSimpleType(type: SimpleTypeRef)
    fun isDenotable(constructor: ConstructorRef): Boolean
    fun isDefinitelyNotNullType(type: SimpleTypeRef): Boolean
    fun newTypeBuilder(): TypeBuilderRef
    fun makeNotNullable(type: SimpleTypeRef): SimpleTypeRef
    fun argumentAt(list: ArgumentListRef, index: Int): ArgumentRef?
    fun upperBoundMarker(type: FlexibleTypeRef): SimpleTypeRef
    fun lowerBoundMarker(type: FlexibleTypeRef): SimpleTypeRef
    fun isNothingConstructor(constructor: ConstructorRef): Boolean
    fun parametersCount(constructor: ConstructorRef): Int
    fun getArgument(type: TypeRef, index: Int): ArgumentRef
    fun argumentsCount(type: TypeRef): Int
    fun isIntersectionType(type: SimpleTypeRef): Boolean
    fun isLegacyCapturedType(type: CapturedTypeRef): Boolean
    fun upperBoundIfFlexible(type: TypeRef): SimpleTypeRef
    fun hasDistinctBoundConstructors(type: TypeRef): Boolean
    fun asCapturedRigidType(type: RigidTypeRef): CapturedTypeRef?
    fun isMarkedNullable(type: TypeRef): Boolean
    fun registerType(type: SimpleTypeRef, constructor: ConstructorRef)
    fun isStarProjection(argument: ArgumentRef): Boolean
    fun asArgumentList(type: SimpleTypeRef): ArgumentListRef
    fun argumentListSize(list: ArgumentListRef): Int
    fun supertypePolicy(type: SimpleTypeRef): SupertypePolicy
    fun getArgumentVariance(argument: ArgumentRef): VarianceKind
    fun createFlexibleType(lowerBound: RigidTypeRef, upperBound: RigidTypeRef): ResolvedType
    fun prepareType(type: TypeRef): TypeRef
    fun visitFlexibleType(type: TypeRef)
    fun getType(argument: ArgumentRef): TypeRef
    fun isIntegerLiteralConstructor(constructor: ConstructorRef): Boolean
    fun capturedTypeConstructor(type: CapturedTypeRef): CapturedConstructorRef
    fun possibleIntegerTypes(type: SimpleTypeRef): Collection<*>
    fun intersectTypes(fallbackRange: ArrayList<*>): TypeRef?
    fun isError(type: TypeRef): Boolean
    fun asTypeArgument(type: TypeRef): ArgumentRef
    fun projection(constructor: CapturedConstructorRef): ArgumentRef
    fun upperBound(type: FlexibleTypeRef): PlainType
    fun lowerBound(type: FlexibleTypeRef): PlainType
    fun makeNullable(type: SimpleTypeRef): PlainType
}

interface TypeCheckerView

interface ClassDataSource {
    fun findClassData(classId: ClassIdRef): ClassDataRef?
}

interface InstanceFactory {
    fun get(): Any
}

interface StackTraceTrimmer {
    fun getTrimmedStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement>
}

/**
 * maxSize is a bare parameter and is dropped, so this trimmer keeps no size limit.
 * getTrimmedStackTrace throws instead of returning a shortened copy of the frames.
 */
class MiddleOutTrimmer(maxSize: Int) : StackTraceTrimmer {
    override fun getTrimmedStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> = standIn()
}

interface EmojiInfo {
    val flags: Int
}

interface EmojiCallback {
    fun handleEmoji(charSequence: CharSequence, start: Int, end: Int, options: EmojiInfo): Boolean
    fun getResult(): Any?
}

class EmojiSpannable(text: Spannable) {
    fun setSpan(what: Any, start: Int, end: Int, flags: Int): Unit = standIn()
}

class MetadataSpan(info: EmojiInfo)

class ParamBuffer(unused: Int) {
    var x1 = 0f
    var y1 = 0f
    var startValue: Any? = null
    var endValue: Any? = null
    var x2 = 0f
    var y2 = 0f
    var weight = 0f
}

interface FixedResult

interface ConstructorEquality {
    fun areEqual(c1: TypeCtor, c2: TypeCtor): Boolean
}

interface ExtensionProvider
object ExtensionProviders {
    val all: Any get() = standIn()
}

interface TypeDescriptor
interface MediaType
interface ByteInput
interface OutgoingBody
class Packet {
    fun isEmpty(): Boolean = standIn()

    fun close(): Unit = standIn()
}
class PacketCopy(packet: Packet)
class TextFormatAdapter {
    val module: Any get() = standIn()
    fun encode(serializer: Any, value: Any?): String = standIn()
    fun decode(serializer: Any, text: String): Any? = standIn()
}
class SerializationExtension(format: TextFormatAdapter) {
    suspend fun deserialize(charset: Charset, typeInfo: TypeDescriptor, content: PacketCopy): Any? = standIn()
}
class ListSource(kind: Int, items: ArrayList<*>)
class SerializeAttempts(source: ListSource, contentType: MediaType, charset: Charset, typeInfo: TypeDescriptor, value: Any?)
class FirstNonNullPredicate(kind: Int, completion: Any?, variant: Int)
class SerializerException : RuntimeException()
object SerializerLookup {
    fun forType(module: Any, typeInfo: TypeDescriptor): Any = standIn()
    fun guess(value: Any?, module: Any): Any = standIn()
}
class TextBody(text: String, contentType: MediaType, status: Any?) : OutgoingBody
object MediaTypes {
    fun withCharset(contentType: MediaType, charset: Charset): MediaType = standIn()
}
class ConversionException(message: String, cause: Throwable?) : RuntimeException(message, cause)
object IoOps {
    suspend fun readRemaining(content: ByteInput): Any = standIn()
    fun readText(packet: Packet, charset: Charset, max: Int): String = standIn()
}

interface CallAttributes {
    fun put(key: Any, value: Any)
    fun asMap(): Map<Any, Any>
}
class RequestTemplate {
    val url: Any get() = standIn()
    var executionContext: Any? = null
    val attributes: CallAttributes get() = standIn()
    fun takeFrom(template: RequestTemplate): RequestTemplate = standIn()
}
interface ClientRef {
    suspend fun execute(builder: RequestTemplate): Any
}
interface CallRef {
    val attributes: CallAttributes
    fun response(): ResponseRef
}
interface ResponseRef {
    fun coroutineContext(): CoroutineContext
    fun call(): CallRef
    fun rawContent(): Any
}
object ContextKeys {
    val callContext: CoroutineContext.Key<*> get() = standIn()
    val job: CoroutineContext.Key<kotlinx.coroutines.Job> get() = kotlinx.coroutines.Job
    val DISPATCHER_KEY: CoroutineContext.Key<kotlin.coroutines.ContinuationInterceptor> get() = kotlin.coroutines.ContinuationInterceptor
}
object DispatchSettings {
    val useCallContext: Boolean get() = standIn()
}
object CallKeys {
    val skipSaveBody: Any get() = standIn()
    val keepResponseBody: Any get() = standIn()
}
object CancellationOps {
    fun unwrap(cause: Throwable): Throwable = standIn()
}
object CommonOps {
    suspend fun save(call: CallRef): Any = standIn()
    fun isErrorType(type: ResolvedType): Boolean = standIn()
}
interface JobRef {
    fun complete(value: Any): Boolean
    fun cancel(cause: java.util.concurrent.CancellationException?)
    suspend fun join()
}
interface CompletableJobRef : JobRef
object JobOps {
    fun jobOf(context: CoroutineContext): JoinableJob = standIn()
    fun cancellationWithCause(message: String, cause: Throwable): java.util.concurrent.CancellationException = standIn()
    suspend fun firstMatching(items: Any, predicate: Any): Any? = standIn()
    fun cancelContext(context: CoroutineContext, cause: java.util.concurrent.CancellationException?): Unit = standIn()
    fun cancellationException(message: String, cause: Throwable?): java.util.concurrent.CancellationException = standIn()
    fun cancelWithMessage(job: Any?, message: String, cause: Throwable?): Unit = standIn()
}
object ChannelOps {
    fun cancel(channel: Any): Unit = standIn()
    fun copyTo(source: Any?, target: Any?, limit: Long, c: kotlin.coroutines.Continuation<*>): Any? = standIn()
    fun newCoroutineContext(scope: Any?, context: CoroutineContext): CoroutineContext = standIn()
}

interface LoaderOwner
interface ModelStore
object EmptyExtras {
    val INSTANCE: Any get() = standIn()
}
class ModelProvider(store: ModelStore, factory: Any, extras: Any) {
    fun get(modelClass: KClass<*>, key: String): Any = standIn()
}
class LoaderViewModel {
    val loaders: LoaderMap get() = standIn()
    companion object {
        val FACTORY: Any get() = standIn()
    }
}
interface LoaderMap {
    val size: Int
    val keys: IntArray
    fun valueAt(index: Int): Any?
}
interface LoaderRef {
    val listener: Any?
    val started: Boolean
    val contentChanged: Boolean
    val abandoned: Boolean
    val reset: Boolean
    val task: Any?
    val cancellingTask: Any?
}
interface LoaderCallbacksRef {
    val deliveredData: Boolean
}
interface LoaderInfo {
    val loader: LoaderRef
    val callbacks: LoaderCallbacksRef?
    val data: Any?
    val activeCount: Int
}
object DataSentinel {
    val NOT_SET: Any get() = standIn()
}

interface FragmentHostRef {
    val context: Context
}
interface ParentFragmentRef {
    fun parentManager(): FragmentManagerRef
}
interface FragmentManagerRef {
    val parentFragment: ParentFragmentRef?
    val host: FragmentHostRef
    val lifecycleDispatcher: ContentConverter
}
object Faults {
    fun fail(): Unit = standIn()
    fun failWithType(builder: StringBuilder, type: KClass<*>): Unit = standIn()
}

class LockedStorage(debugText: String) {
    fun memoizedNullable(compute: Any): Any = standIn()
}
class IndexedFunction(kind: Int, owner: Any) {
    constructor(kind: Int) : this(kind, Unit)
}

interface FieldMapRef {
    val entries: Any
}
interface ExtensionsRef {
    val fieldMap: FieldMapRef
}
interface ExtendableMessage {
    val extensions: ExtensionsRef
}
interface SortedEntrySet {
    fun iterator(): Iterator<*>
}
enum class WireKind(val wireType: Int) { GROUP(3) }
interface FieldInfo {
    val number: Int
    val kind: WireKind
    val repeated: Boolean
}
interface CodedWriter {
    fun writeTag(number: Int, wireType: Int)
}
interface MessageBase {
    fun writeTo(output: CodedWriter)
}
object ExtensionFields {
    fun writeElement(output: CodedWriter, kind: WireKind, value: Any?): Unit = standIn()
}

interface ListEntry {
    val key: Any?
}
interface OwnerRef
class CapacityBuffer(kind: Int, size: Int)
interface ValueRow {
    val values: Array<Any?>
}

interface ByteSequence {
    fun isBalanced(): Boolean = standIn()
    fun size(): Int = standIn()
}
// Okio's Buffer (also PeekSource's, which reads its head segment and size), Segment, Source,
// BufferedSource and its offset check
class SegmentBuffer {
    @JvmField var head: ByteSegment? = null
    @JvmField var size = 0L
    /**
     * Okio's Buffer appends or removes bytes and moves head and size as it does. These four
     * methods throw before touching either field, so head stays null and size stays 0 unless code
     * assigns them directly.
     */
    fun writeByte(b: Int): SegmentBuffer = standIn()
    fun writeUtf8Range(begin: Int, end: Int, text: String): SegmentBuffer = standIn()
    fun readByte(): Byte = standIn()
    fun readBytes(count: Long): ByteSequence = standIn()
}
/**
 * Unlike Okio's Segment, this holds no data array, so pos and limit bound nothing. next and prev
 * are plain links that start null, and sharedCopy and push throw instead of sharing the bytes or
 * linking a segment after this one.
 */
class ByteSegment {
    @JvmField var pos = 0
    @JvmField var limit = 0
    @JvmField var next: ByteSegment? = null
    @JvmField var prev: ByteSegment? = null
    fun sharedCopy(): ByteSegment = standIn()
    fun push(segment: ByteSegment): ByteSegment = standIn()
}
interface SegmentSource {
    fun read(sink: SegmentBuffer, byteCount: Long): Long
    fun close()
}
interface BufferedByteSource {
    fun getBuffer(): SegmentBuffer
    fun request(byteCount: Long): Boolean
}
object ByteChecks {
    /**
     * Okio's check returns quietly when offset and byteCount lie within size, and throws
     * ArrayIndexOutOfBoundsException only otherwise. This one throws UnsupportedOperationException
     * on every call, even for an in-range read such as size 10, offset 2, count 3.
     */
    @JvmStatic fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long): Unit = standIn()
}
object JsonStrings {
    val replacementChars: Array<String?> get() = standIn()
}
object SelectOptions {
    fun of(encoded: Array<ByteSequence?>): Any = standIn()
}

interface AppHandle {
    val context: Context
    fun persistenceKey(): String
    fun ensureNotDeleted()
}
class InstallationEntry(
    val fid: String?,
    val registrationStatus: Int,
    val authToken: String?,
    val refreshToken: String?,
    val expiresInSecs: Long,
    val tokenCreationEpochInSecs: Long,
    val fisError: String?,
)
object Strings {
    /** Kotlin's string template: prefix then value */
    @JvmStatic
    fun join(value: Int, prefix: String): String = prefix + value

    fun concat(a: String, b: Any): String = standIn()
    fun concat3(a: String, b: String, c: String): String = standIn()
    fun ordinalOf(status: Int): Int = standIn()
    fun valuesOf(count: Int): IntArray = standIn()
}

interface ClockProvider {
    fun get(): Any
}
interface ClockSource
class ContextBoundService(context: Context, clock: ClockSource)
