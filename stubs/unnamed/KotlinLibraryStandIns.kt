// Compile stand-ins for Kotlin, kotlin-reflect, kotlin-metadata and kotlinx (serialization,
// coroutines, collections-immutable) internals that the recovered library copies name under
// shrunk names, where the served libraries have no class of that name. Where the library type is
// public, the stand-in extends it; calling a stand-in member throws.
package unnamed

import java.io.File
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.Continuation
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

private fun standIn(): Nothing = throw UnsupportedOperationException("library stand-in")

// kotlinx.serialization

/** KSerializer, under the shrunk names md2 (a deserialize, c serialize, d descriptor), Serializer
 *  and TypeSerializer */
interface md2 : KSerializer {
    fun a(decoder: sr0): Any?
    fun c(encoder: y61, value: Any?)
    fun d(): n84
}
interface Serializer : md2 {
    /** GeneratedSerializer.childSerializers */
    fun childSerializers(): Array<out KSerializer> = standIn()
    override fun a(decoder: sr0): Any? = standIn()
    override fun c(encoder: y61, value: Any?): Unit = standIn()
    override fun d(): n84 = standIn()
    /** the same members under their own names */
    fun deserialize(decoder: unnamed.Decoder): Any? = standIn()
    fun serialize(encoder: SerialEncoder, value: Any?): Unit = standIn()
    val descriptor: unnamed.SerialDescriptor get() = standIn()
}
interface TypeSerializer : md2

/** KSerializer, as a primitive-array serializer copy names it */
interface KSerializer

/** Decoder: w is decodeInline, and r of what it gives decodeInt */
interface sr0 {
    fun w(descriptor: n84): sr0
    fun r(): Int
    /** beginStructure */
    fun d(descriptor: n84): cd0 = standIn()
}

/** Encoder: p is encodeInline, and s of what it gives encodeInt */
interface y61 {
    fun p(descriptor: n84): y61
    fun s(value: Int)
    /** beginStructure */
    fun d(descriptor: n84): dd0 = standIn()
}

/** SerialDescriptor */
interface n84

/** InlineClassDescriptor */
class InlineDescriptor(@JvmField val name: String, primitive: Any?) : n84

/** the built-in serializers' factory that an inline descriptor wraps */
object BuiltinsFactory

/** UInt under a shrunk name: k is its value */
class a45(@JvmField val k: Int)

/** KSerializer, with members under their own names: ValueDecoder and ValueEncoder are Decoder and
 *  Encoder, and its descriptor is a SerialDescriptor (TypeDescriptor, a marker that also names
 *  ktor's TypeInfo) */
interface ValueSerializer : KSerializer {
    fun deserialize(decoder: ValueDecoder): Any?
    fun serialize(encoder: ValueEncoder, value: Any?)
    fun getDescriptor(): TypeDescriptor
}
interface ValueDecoder {
    fun decodeNotNullMark(): Boolean
    fun decodeSerializableValue(serializer: ValueSerializer): Any?
    fun beginStructure(descriptor: TypeDescriptor): StructureDecoder = throw UnsupportedOperationException("kotlinx stand-in")
}
interface ValueEncoder {
    fun encodeSerializableValue(serializer: ValueSerializer, value: Any?)
    fun encodeNull()
    fun beginCollection(descriptor: Descriptor?, size: Int): CompositeEncoder = standIn()
    fun beginStructure(descriptor: TypeDescriptor): StructureEncoder = throw UnsupportedOperationException("kotlinx stand-in")
}

/** SerialDescriptor.nullable */
class NullableDescriptor(original: TypeDescriptor) : TypeDescriptor

/** DeserializationStrategy */
interface ld2

/** SerialDescriptor */
interface sc2

/** a generated serializer object */
abstract class SerializerStandIn : Serializer, TypeSerializer, kotlinx.serialization.KSerializer<Any?> {
    override fun a(decoder: sr0): Any? = standIn()
    override fun c(encoder: y61, value: Any?): Unit = standIn()
    override fun d(): n84 = standIn()
    override val descriptor: unnamed.SerialDescriptor get() = standIn()
    override fun serialize(encoder: Encoder, value: Any?): Unit = standIn()
    override fun deserialize(decoder: Decoder): Any? = standIn()
}

open class ModelSerializer : SerializerStandIn() {
    companion object {
        @JvmField val INSTANCE = ModelSerializer()
    }
}

object HolderSerializer : ModelSerializer()
object ConfigSerializer : SerializerStandIn()
object Holder5Serializer : SerializerStandIn()
object sz : SerializerStandIn()

object Serializers {
    @JvmField val DEFAULT: TypeSerializer = object : SerializerStandIn() {}

    /** kotlinx.serialization's buildSerialDescriptor */
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    @JvmStatic
    fun create(
        serialName: String,
        kind: kotlinx.serialization.descriptors.SerialKind,
        typeParameters: Array<SerialDescriptor>,
        builder: (kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder) -> Unit,
    ): SerialDescriptor = kotlinx.serialization.descriptors.buildSerialDescriptor(serialName, kind, *typeParameters, builder = builder)

    /** DataStore's dataStoreFile: the store file of that name */
    @JvmStatic
    fun createDataStore(context: android.content.Context, fileName: String): File = standIn()
}

object ModelSerializers {
    @JvmField val serializer: Serializer = object : SerializerStandIn() {}
}

object tr {
    @JvmField val a: md2 = object : SerializerStandIn() {}
}

object k41 {
    @JvmField val d: md2 = object : SerializerStandIn() {}
}

/** PrimitiveArrayBuilder, under two names with their own member names */
abstract class ei3 {
    open fun a(): Any? = standIn()
    open fun b(i: Int): Unit = standIn()
    open fun d(): Int = standIn()
    open fun toCharArray(): Any? = standIn()
    open fun ensureCapacity(requiredCapacity: Int): Unit = standIn()
    open fun getCount(): Int = standIn()
}

abstract class ArrayBuilderBase : ei3()

/** SerializersModuleBuilder: its class-to-serializer maps */
class e14 {
    @JvmField val g = HashMap<Any?, Any?>()
    @JvmField val h = HashMap<Any?, Any?>()
}

// Kotlin stdlib and kotlinx.coroutines

/** kotlin.Unit under its shrunk name: a is Unit */
class g55 private constructor() {
    companion object {
        @JvmField val a: Unit = Unit
    }
}

/** CoroutineContext.Element */
interface ContextElement : kotlin.coroutines.CoroutineContext.Element

/** Continuation */
interface Resumable : Continuation<Any?>

/** a flow's collect(collector), as compiled */
interface CollectingFlow {
    fun collect(collector: Any?, continuation: Continuation<Any?>): Any?
}

/** a flow's collect(collector), under another shrunk name */
interface ds3 {
    fun f(collector: Any?, continuation: Continuation<Any?>): Any?
}

/** Sequence */
interface ValueSequence : Sequence<Any?>

/** Random */
abstract class gq3(unused: Int) {
    open fun nextBits(bitCount: Int): Int = standIn()
    open fun nextInt2(): Int = standIn()
    open fun nextIntBounded(bound: Int): Int = standIn()
    open fun nextLong2(): Long = standIn()
}

/** kotlin.io's FileTreeWalk directory state: file is its root, next its step() */
abstract class FileEntry(@JvmField val file: File) {
    abstract fun next(): File?
}

/** kotlinx-collections-immutable: KMappedMarker and PersistentMap */
interface MappedMarker : kotlin.jvm.internal.markers.KMappedMarker
interface BuiltMap

// kotlin-reflect and kotlin-metadata

/** BinaryVersion: b and c are its major and minor numbers */
abstract class rr(vararg numbers: Int) {
    @JvmField val a: IntArray = numbers
    @JvmField val b: Int = numbers.getOrElse(0) { -1 }
    @JvmField val c: Int = numbers.getOrElse(1) { -1 }
}

/** Visibility */
abstract class VisibilityKind(@JvmField val name: String, @JvmField val isPublicAPI: Boolean) {
    open fun getLabel(): String = name
}

/** KClassValue.Value */
abstract class ClassValueKind

/** KClassValue's base, ConstantValue */
abstract class qf2

/** ConstantValue with its value factory */
abstract class ValueHolderBase {
    abstract fun create(): Any?
}

/** ShortValue's boxed value */
class ShortValueBox(@JvmField val value: Short)

/** StorageManager */
interface ScopeStorage

/** a lazily computed member scope */
abstract class LazyScopeBase(storage: ScopeStorage?, valueProvider: ValueProvider?) {
    open fun isEmpty(): Boolean = standIn()
}

/** FqName (a its unsafe form, b its parent, a(name) its child), ClassId, ClassDescriptor and Name,
 *  as a class lookup names them */
abstract class ik1 {
    @JvmField val a: FqNameText? = null
    fun b(): ik1 = standIn()
    fun a(name: f23?): ik1 = standIn()
}
class k60(packageName: Any?, relativeName: Any?)
interface qz2
interface f23

/** ModuleDescriptor */
interface jc2

/** ClassConstructorDescriptorImpl: O is isPrimary, Y0_2 its createSubstitutedCopy */
abstract class a60(
    containingDeclaration: qz2?,
    original: wf0?,
    annotations: n9?,
    @JvmField val O: Boolean,
    kind: Int,
    source: ai4?,
) : an1() {
    abstract fun Y0_2(kind: Int, annotations: n9?, newOwner: jr0?, original: ym1?, name: f23?, source: ai4?): a60
}

/** FunctionDescriptorImpl: G is its copy state, Q0 createSubstitutedCopy, b0, g, h and l its
 *  modifier flags */
abstract class an1 : ym1 {
    @JvmField var G: Any? = null
    abstract fun Q0(kind: Int, annotations: n9?, newOwner: jr0?, original: ym1?, name: f23?, source: ai4?): an1
    open fun b0(): Boolean = standIn()
    open fun g(): Boolean = standIn()
    open fun h(): Boolean = standIn()
    open fun l(): Boolean = standIn()
}

/** DeclarationDescriptor, FunctionDescriptor and ConstructorDescriptor */
interface jr0
interface ym1 : jr0
interface wf0 : ym1

/** Annotations and SourceElement (f is NO_SOURCE) under their shrunk names */
interface n9 : AnnotationSet
interface ai4 : SourceElement {
    companion object {
        @JvmField val f: ai4 = object : ai4 {}
    }
}

/** DeserializedCallableMemberDescriptor: J its proto, r0 nameResolver, c0 typeTable, z
 *  containerSource; the proto (ul3, a ProtoBuf.Constructor, and o0, a MessageLite), NameResolver
 *  (g23), TypeTable (e33), VersionRequirementTable (e95) and DeserializedContainerSource (gy0) */
interface wx0 {
    fun J(): o0
    fun r0(): g23
    fun c0(): e33
    fun z(): gy0
}
interface o0
interface ul3 : o0
interface g23
interface e95
interface gy0

/** DeclarationDescriptorVisitorEmptyBodies */
open class ob(moduleDescriptor: jc2?)

/** StandardNames' root name */
object StandardNames {
    @JvmField val ROOT_NAME = RelativeName("<root>")
}

/** a kotlin-metadata node's flags */
class FlagsHolder {
    @JvmField var flags: Int = 0
}

class eg2 {
    @JvmField var a: Int = 0
}

// kotlinx.coroutines channels, shared flows and jobs

/** ChannelSegment, also under the name c40: g is its channel, cleanPrev drops its link back */
open class ChannelSegment(id: Long, prev: ChannelSegment?, @JvmField val g: Any?, pointers: Int) :
    ConcurrentSegment(id, prev, pointers) {
    override fun getSegmentSize(): Int = standIn()
    override fun markSlotCancelled(index: Int, context: kotlin.coroutines.CoroutineContext): Unit = standIn()
    fun cleanPrev(): Unit = standIn()
}
class c40(id: Long, prev: c40?, g: Any?, pointers: Int) : ChannelSegment(id, prev, g, pointers)

/** BufferedChannelKt: a is NULL_SEGMENT, then the cell-update results and markers and
 *  SEGMENT_SIZE */
object ChannelConstants {
    @JvmField val a: c40? = null
    @JvmField val NO_RECEIVE_RESULT = Symbol("NO_RECEIVE_RESULT")
    @JvmField val CHANNEL_CLOSED = Symbol("CLOSED")
    @JvmField val SUSPEND = Symbol("SUSPEND")
    @JvmField val SUSPEND_NO_WAITER = Symbol("SUSPEND_NO_WAITER")
    @JvmField val FAILED = Symbol("FAILED")
    const val SEGMENT_SIZE = 32
}

/** kotlin's Continuation under its shrunk name (a suspended emitter's continuation) */
interface eh0<in T> : kotlin.coroutines.Continuation<T>

/** SharedFlowImpl: s is its replay index, t its minimum collector index, F its slot release */
abstract class qe4 : h1() {
    @JvmField var s: Long = 0
    @JvmField var t: Long = 0
    fun F(index: Long): Array<eh0<*>?> = standIn()
}

/** JobSupport */
open class JobSupport {
    fun cancelFromChild(cause: Throwable?): Boolean = standIn()
    fun parentCancelled(parentJob: JobSupport?): Unit = standIn()
}

/** JobNode: getJob is its job */
abstract class JobNode {
    open fun getOnCancelling(): Boolean = standIn()
    abstract fun invoke(cause: Throwable?)
    fun getJob(): JobSupport = standIn()
}

/** ChildHandle */
interface ChildHandle {
    fun childCancelled(cause: Throwable): Boolean
}

// Kotlin stdlib

/** UNINITIALIZED_VALUE */
class sf3 private constructor() {
    companion object {
        @JvmField val y = sf3()
    }
}

/** FunctionReferenceImpl (javac refuses the real one beside a typed Function2) */
abstract class dn1(arity: Int, owner: Class<*>?, name: String?, signature: String?, flags: Int)

/** Sequence, and DropTakeSequence's drop (a) */
interface c84 : Sequence<Any?>
interface l21 {
    fun a(): c84
}

/** DropSequence's iterator */
class f21(sequence: c84) : Iterator<Any?> {
    override fun hasNext(): Boolean = standIn()
    override fun next(): Any? = standIn()
}

/** ArraysKt: H0 is last() */
object af {
    @JvmStatic fun H0(array: Array<Any?>): Any? = array.last()
    @JvmStatic fun N0(array: Array<out Any?>): Set<Any?> = array.toSet()
}

// kotlin-reflect

/** DescriptorRendererImpl: X renders a type */
abstract class jx0 {
    open fun X(type: li2?): String = standIn()
}

/** TypeProjection: c is isStarProjection, b its type, a its projection kind, d refine */
interface s25 {
    fun c(): Boolean
    fun b(): li2
    fun a(): q85
    fun d(refiner: qi2): s25 = standIn()
}

/** Variance: allowsOut is allowsOutPosition */
enum class q85(@JvmField val allowsOut: Boolean) { INVARIANT(true), IN_VARIANCE(false), OUT_VARIANCE(true) }

/** CallerImpl: a is its member, e checks the arguments */
abstract class w00(@JvmField val a: Any?, isBound: Boolean, isStatic: Boolean) {
    fun e(args: Array<Any?>?): Unit = standIn()
}

/** Caller */
interface rs {
    @Throws(Exception::class)
    fun call(args: Array<Any?>): Any?
}

/** kotlinx.coroutines' Segment, under a name of its own (Segment is the backup timeline's): id is
 *  its id, getSegmentSize numberOfSlots, markSlotCancelled onCancellation, onSlotCancelled
 *  onSlotCleaned */
abstract class ConcurrentSegment(@JvmField val id: Long, prev: ConcurrentSegment?, pointers: Int) {
    abstract fun getSegmentSize(): Int
    abstract fun markSlotCancelled(index: Int, context: kotlin.coroutines.CoroutineContext)
    fun onSlotCancelled(): Unit = standIn()
}

/** SemaphoreKt: SEGMENT_SIZE and the CANCELLED marker */
object SemaphoreSymbols {
    const val SEGMENT_SIZE = 16
    @JvmField val CANCELLED = Any()
}

// Kotlin stdlib collections

/** AbstractMutableList, with the list kind its shrunk constructor takes */
abstract class AbstractMutableList(kind: Int) : kotlin.collections.AbstractMutableList<Any?>()

/** KMappedMarker, as a read-only iterator names it */
interface CollectionMarker : kotlin.jvm.internal.markers.KMappedMarker

/** ReversedListReadOnly: list is the list it reverses */
class MatchGroups(@JvmField val list: List<Any?>) : AbstractList<Any?>() {
    override val size: Int get() = list.size
    override fun get(index: Int): Any? = list.asReversed()[index]
}

/** MapBuilder, as its keys view calls it: size is its length, keyAt a key by index */
abstract class MapHost {
    @JvmField var size: Int = 0
    fun clear(): Unit = standIn()
    fun containsKey(key: Any?): Boolean = standIn()
    fun containsAllKeys(keys: Collection<*>): Boolean = standIn()
    fun indexOf(key: Any?): Int = standIn()
    fun isEmpty(): Boolean = standIn()
    fun keyAt(index: Int): Any? = standIn()
    fun removeAllKeys(keys: Collection<*>): Boolean = standIn()
    fun removeAt(index: Int): Unit = standIn()
}

/** MapBuilder's KeysItr */
open class MapKeyIterator(host: MapHost, kind: Int)

// kotlinx.serialization.json

/** Composer: writer is its JSON writer, printQuoted writes a quoted string */
abstract class ValueComposer(kind: Int, @JvmField val writer: Any?) {
    open fun writeByte(value: Byte): Unit = standIn()
    open fun writeShort(value: Short): Unit = standIn()
    open fun writeInt(value: Int): Unit = standIn()
    open fun writeLong(value: Long): Unit = standIn()
    fun printQuoted(value: String): Unit = standIn()
}

/** AbstractJsonTreeEncoder: config is its Json, write its putElement(key, element) */
abstract class JsonWriter(@JvmField val config: JsonWriterConfig) {
    fun write(element: kotlinx.serialization.json.JsonElement, tag: String): Unit = standIn()
}

/** Json, as the tree encoder reads its serializers module */
class JsonWriterConfig(@JvmField val serializersModule: kotlinx.serialization.modules.SerializersModule)

// kotlinx.coroutines flows

/** Flow and FlowCollector, as a copy names them without type arguments */
typealias Flow = kotlinx.coroutines.flow.Flow<Any?>
typealias FlowCollector = kotlinx.coroutines.flow.FlowCollector<Any?>

/** the collector a delaying flow wraps around its downstream */
class DelayedCollector(collector: FlowCollector, delayMillis: Long) : FlowCollector {
    override suspend fun emit(value: Any?): Unit = standIn()
}

// kotlin-reflect built-in class ids

/** PrimitiveType: o is its number types, k its type name */
class ni3 private constructor() {
    @JvmField val k: f23? = null
    companion object {
        @JvmField val o: List<ni3> = emptyList()
    }
}

/** StandardNames: k is BUILT_INS_PACKAGE_FQ_NAME */
class gj4 private constructor() {
    companion object {
        @JvmField val k: ik1? = null
    }
}

/** StandardNames.FqNames: f, h and j are unsafe names, i their toSafe() */
class fj4 private constructor() {
    fun i(): ik1 = standIn()
    companion object {
        @JvmField val f: fj4? = null
        @JvmField val h: fj4? = null
        @JvmField val j: fj4? = null
    }
}

/** CollectionsKt: R is collectionSizeOrDefault */
object z90 {
    @JvmStatic fun R(iterable: Iterable<*>, default: Int): Int = CollectionUtils.R(iterable, default)
}

// kotlin-reflect error types

/** DeclarationDescriptor: getContainer is its containing declaration */
interface DeclarationNode {
    fun getContainer(): DeclarationNode?
}

/** ErrorModuleDescriptor */
class ErrorModule private constructor() : DeclarationNode {
    override fun getContainer(): DeclarationNode? = standIn()
    companion object {
        @JvmField val INSTANCE = ErrorModule()
    }
}

/** ErrorClassDescriptor */
class ErrorClass(name: RelativeName) : DeclarationNode {
    override fun getContainer(): DeclarationNode? = standIn()
}

/** ErrorTypeKind, the kinds the copies name */
enum class ErrorTypeKind { CYCLIC_SUPERTYPES, ERROR_PROPERTY_TYPE, INTERSECTION_OF_ERROR_TYPES }

/** ErrorScopeKind */
enum class ErrorScopeKind { ERROR_TYPE_SCOPE, CAPTURED_TYPE_SCOPE }

/** TypeConstructor: linkedTypes is getParameters */
interface TypeConstructor {
    fun linkedTypes(): List<*> = standIn()
    fun getSupertypes(): Collection<TypeRef> = standIn()
    fun getDeclaration(): ClassifierElement? = standIn()
}

/** ErrorTypeConstructor */
class ErrorTypeConstructor(kind: ErrorTypeKind, vararg formatParams: String) : TypeConstructor

/** ErrorScope and ThrowingScope */
open class ErrorScope(kind: ErrorScopeKind, vararg formatParams: String) : dx2
class ThrowingErrorScope(kind: ErrorScopeKind, vararg formatParams: String) : ErrorScope(kind, *formatParams)

/** ErrorType, a simple type */
class ErrorType(
    constructor: TypeConstructor,
    memberScope: ErrorScope,
    kind: ErrorTypeKind,
    arguments: List<*>,
    isMarkedNullable: Boolean,
    vararg formatParams: String,
) : PlainType

/** ErrorPropertyDescriptor */
class ErrorPropertyDescriptor

/** kotlin.collections.EmptyList */
object EmptyList : List<Any?> by emptyList()
object EmptyItems : List<Any?> by emptyList()

// kotlinx.coroutines jobs, under shrunk names

/** JobNode: l is onCancelling, n invoke */
abstract class c62 {
    open fun l(): Boolean = standIn()
    abstract fun n(cause: Throwable?)
}

/** ChildHandleNode */
abstract class d50

/** JobSupport.Finishing: k is its node list */
abstract class g62 {
    @JvmField val k: NodeList? = null
}

/** NodeList: b closes it for the given permission bits */
abstract class NodeList {
    fun b(closed: mn2, permissionBits: Int): Unit = standIn()
}

/** a closed node list's marker node */
class mn2(kind: Int)

/** JobSupport: x0 is nextChild, H0 tryWaitForChild, g0 finalizeFinishingState, J afterCompletion */
abstract class h62 {
    fun H0(state: g62, child: d50, proposedUpdate: Any?): Boolean = standIn()
    fun g0(state: g62, proposedUpdate: Any?): Any? = standIn()
    open fun J(state: Any?): Unit = standIn()
    companion object {
        @JvmStatic fun x0(node: d50): d50? = standIn()
    }
}

// kotlinx-collections-immutable

/** PersistentMap's mutators under their own names */
interface UpdatableMap {
    fun plus(key: Any?, value: Any?): UpdatableMap
    fun putEntry(key: Any?, value: Any?): UpdatableMap
    fun minus(key: Any?): UpdatableMap
    fun removeEntry(key: Any?): UpdatableMap
}

/** AbstractMap, with its views created on demand */
abstract class AbstractMapBase {
    abstract fun getCount(): Int
    abstract fun containsKey(key: Any?): Boolean
    abstract fun get(key: Any?): Any?
    abstract fun createValues(): Collection<*>
    abstract fun createKeySet(): Set<*>
    abstract fun createEntrySet(): Set<*>
}

/** TrieNode: put gives a ModificationResult (ValueHolder) */
abstract class HashNode {
    fun containsKey(hash: Int, shift: Int, key: Any?): Boolean = standIn()
    fun get(hash: Int, shift: Int, key: Any?): Any? = standIn()
    fun equalsNode(other: HashNode?, equalityComparator: IndexedFunction): Boolean = standIn()
    fun put(hash: Int, shift: Int, key: Any?, value: Any?): ValueHolder? = standIn()
    fun remove(hash: Int, shift: Int, key: Any?): HashNode? = standIn()
    companion object {
        @JvmField val EMPTY: HashNode? = null
    }
}

/** PersistentHashMapValues */
open class CollectionView(kind: Int, map: Any?) : AbstractCollection<Any?>() {
    override val size: Int get() = standIn()
    override fun iterator(): Iterator<Any?> = standIn()
}

/** PersistentHashMapKeys and PersistentHashMapEntries */
open class MapSetView(map: Any?, kind: Int) : AbstractSet<Any?>() {
    override val size: Int get() = standIn()
    override fun iterator(): Iterator<Any?> = standIn()
}

/** PersistentOrderedMap: map is its hash map */
abstract class OrderedMap {
    @JvmField val map: PersistentMap? = null
}

/** PersistentHashMapBuilder: root is its trie */
abstract class PersistentMapBuilder {
    @JvmField val root: HashNode? = null
}

/** PersistentOrderedMapBuilder: mapBuilder is its hash map builder, modCount its changes */
abstract class OrderedMapBuilder {
    @JvmField val mapBuilder: PersistentMapBuilder? = null
    @JvmField var modCount: Int = 0
    fun get(key: Any?): Any? = standIn()
    fun size(): Int = standIn()
}

/** PersistentOrderedMapBuilderEntries: builder is its map builder */
abstract class OrderedMapEntries {
    @JvmField val builder: OrderedMapBuilder? = null
}

/** LinkedValue: nextKey is the next key in order */
abstract class LinkedValue {
    @JvmField val nextKey: Any? = null
}

/** EndOfChain */
object MapMarkers {
    @JvmField val NONE = Any()
}

/** the iterators' NoSuchElementException */
object IteratorErrors {
    @JvmStatic fun noSuchElement(): Unit = throw NoSuchElementException()
}

// kotlin.coroutines, as compiled into the copies

/** CoroutineContext, with its Key (ContextKey) and Element (ContextElement) */
interface CoroutineContext {
    fun minusKey(key: ContextKey): CoroutineContext
    operator fun get(key: ContextKey): ContextElement?
    operator fun plus(context: CoroutineContext): CoroutineContext
    fun fold(initial: Any?, operation: Function2): Any?
}
interface ContextKey

/** ScopeCoroutine, the base of DispatchedCoroutine: delegate is its uCont, tryResume afterResume */
abstract class ScopeContinuation(
    @JvmField val delegate: Continuation<Any?>,
    context: kotlin.coroutines.CoroutineContext,
) {
    open fun resumeWith(result: Any?): Unit = standIn()
    open fun tryResume(result: Any?): Unit = standIn()
}

/** Result.success: a success is the value itself */
object Results {
    @JvmStatic fun success(value: Any?): Any? = value
}

// kotlin.io: FileTreeWalk, its iterator and the AbstractIterator it extends, handing on to the
// stdlib's bottom-up walk

abstract class a0 : kotlin.collections.AbstractIterator<Any?>()

class s01(root: File) {
    @JvmField val walk: Sequence<File> = root.walkBottomUp()
}

class r01(walk: s01) : a0() {
    private val files = walk.walk.iterator()
    override fun computeNext() {
        if (files.hasNext()) setNext(files.next()) else done()
    }
}

// kotlin.jvm.internal property references

/** PropertyReference0: receiver is its bound receiver, getReflected its KCallable */
abstract class PropertyReference0(
    @JvmField val receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
) {
    abstract fun computeReflected(): ReflectedCallable
    fun getReflected(): ReflectedCallable = standIn()
}

/** KProperty0: its getter under the name of the app's provider interface */
interface KProperty0 {
    fun getGetter(): ComponentLifecycle
    fun invoke(): Any?
    fun get(): Any?
}

/** KCallable */
interface ReflectedCallable

/** the receiver a synthetic property reference reads */
class ReferenceTarget {
    @JvmField val value: Any? = null
}

// kotlin-reflect FunctionTypeKind, as FunctionTypeKindExtractor names it: kind is its package,
// prefix its class name prefix; PrefixMatch is KindWithArity

abstract class PrefixRule(@JvmField val prefix: String) {
    @JvmField val kind: PackageName? = null
}
object PrimaryPrefixRule : PrefixRule("Function")
object SecondaryPrefixRule : PrefixRule("SuspendFunction")
object TertiaryPrefixRule : PrefixRule("KFunction")
object QuaternaryPrefixRule : PrefixRule("KSuspendFunction")
class PrefixMatch(rule: PrefixRule, arity: Int)

// kotlinx.serialization collection and primitive-array serializers

/** AbstractCollectionSerializer: deserializeElement is readElement */
abstract class AbstractSerializer {
    abstract fun serialize(encoder: ValueEncoder, obj: Any?)
    abstract fun deserializeElement(decoder: CompositeDecoder, i: Int, obj: Any?)
    open fun collectionSize(obj: Any?): Int = standIn()
    open fun collectionIterator(obj: Any?): Iterator<*> = standIn()
    open fun getDescriptor(): Descriptor = standIn()
}

/** CompositeEncoder: encodeElement is encodeSerializableElement */
interface CompositeEncoder {
    fun encodeElement(descriptor: Descriptor?, index: Int, serializer: Serializer, value: Any?)
    fun encodeInlineElement(descriptor: Descriptor?, index: Int): InlineEncoder
    fun endStructure(descriptor: Descriptor?)
    fun encodeSerializableElement(descriptor: unnamed.SerialDescriptor, index: Int, serializer: KSerializer, value: Any?): Unit = standIn()
    fun encodeNullableSerializableElement(descriptor: unnamed.SerialDescriptor, index: Int, serializer: KSerializer, value: Any?): Unit = standIn()
    fun encodeStringElement(descriptor: unnamed.SerialDescriptor, index: Int, value: String): Unit = standIn()
    fun shouldEncodeElementDefault(descriptor: unnamed.SerialDescriptor): Boolean = standIn()
    /** shouldEncodeElementDefault */
    fun f(descriptor: unnamed.SerialDescriptor): Boolean = standIn()
    fun endStructure(descriptor: unnamed.SerialDescriptor): Unit = standIn()
}
interface InlineEncoder {
    fun encodeInt(value: Int)
}

/** CompositeDecoder: decodeElement is decodeSerializableElement */
interface CompositeDecoder {
    fun decodeElement(descriptor: Descriptor?, index: Int, serializer: Serializer, previous: Any?): Any?
    fun decodeInlineElement(descriptor: Descriptor?, index: Int): InlineDecoder
    fun decodeElementIndex(descriptor: unnamed.SerialDescriptor): Int = standIn()
    fun decodeStringElement(descriptor: unnamed.SerialDescriptor, index: Int): String = standIn()
    fun decodeSerializableElement(descriptor: unnamed.SerialDescriptor, index: Int, serializer: KSerializer, previous: Any?): Any? = standIn()
    fun decodeNullableSerializableElement(descriptor: unnamed.SerialDescriptor, index: Int, serializer: KSerializer, previous: Any?): Any? = standIn()
    fun endStructure(descriptor: unnamed.SerialDescriptor): Unit = standIn()
}
interface InlineDecoder {
    fun decodeInt(): Int
}

/** PrimitiveArraySerializer: readElement without its index check */
abstract class PrimitiveArraySerializer(primitiveSerializer: KSerializer) {
    @JvmField val descriptor: Descriptor? = null
    abstract fun collectionSize(obj: Any?): Int
    abstract fun readElement(decoder: CompositeDecoder, index: Int, obj: Any?)
    abstract fun toBuilder(obj: Any?): Any?
    abstract fun empty(): Any?
    abstract fun writeContent(encoder: CompositeEncoder, obj: Any?, size: Int)
}

/** UIntArray: storage is its ints */
class UnsignedIntArray(@JvmField val storage: IntArray)

/** UIntArrayBuilder */
class UnsignedIntArrayBuilder : ArrayBuilderBase() {
    @JvmField var buffer: IntArray = IntArray(0)
    @JvmField var position: Int = 0
}

/** PrimitiveArrayBuilder.ensureCapacity with its default */
object PrimitiveArrayBuilder {
    @JvmStatic fun ensureCapacityDefault(builder: ei3): Unit = standIn()
}

/** SerialModuleImpl: its class-to-serializer maps for contextual and polymorphic serializers */
class SerialModule(kind: Int, contextual: Map<*, *>, polymorphic: Map<*, *>)

/** JsonElement's subclasses (JsonArray, JsonPrimitive, JsonNull, JsonLiteral, JsonObject and a
 *  string primitive) and their serializers, as the JSON module names them */
class ArrayValue
class PrimitiveValue
class NullValue
class LiteralValue
class ObjectValue
class StringValue : ConstantValue()
object TypeAdapterRegistryAdapter : SerializerStandIn()
object ArrayValueAdapter : SerializerStandIn()
object PrimitiveValueAdapter : SerializerStandIn()
object NullValueAdapter : SerializerStandIn()
object LiteralValueAdapter : SerializerStandIn()
object ObjectValueAdapter : SerializerStandIn()
object StringValueAdapter : SerializerStandIn()

/** JsonContentPolymorphicSerializer(baseClass): selectDeserializer picks the deserializer by the JSON
 *  element (Content, the SDK request serializer copy's JsonElement); b72 is it under shrunk names
 *  (g selectDeserializer, k72 JsonElement) */
abstract class ContentPolymorphicSerializer(baseClass: kotlin.reflect.KClass<*>) {
    open fun selectDeserializer(content: Content): KSerializer = standIn()
}
abstract class b72(baseClass: kotlin.reflect.KClass<*>) : ContentPolymorphicSerializer(baseClass) {
    abstract fun g(content: k72): md2
}

/** JsonElement and JsonPrimitive (k isString) under shrunk names */
abstract class k72
abstract class k82 : k72() {
    abstract fun k(): Boolean
}

/** JsonDecodingException */
class i72(message: String) : kotlinx.serialization.SerializationException(message)

/** kotlin.jvm.internal.Reflection under a shrunk name: a its factory, whose b is getOrCreateKotlinClass
 *  (the tunnel's Reflection serves it) */
object hv3 {
    @JvmField val a: ReflectionFactory = Reflection.factory
}

/** kotlin.coroutines.intrinsics' CoroutineSingletons: its suspension marker */
object wi0 {
    @JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

// kotlin-reflect descriptors, as its descriptor, built-ins and override-check copies name them

/** Annotations */
interface AnnotationSet

/** SourceElement: NO_SOURCE, also named DEFAULT */
interface SourceElement {
    companion object {
        @JvmField val NO_SOURCE: SourceElement = object : SourceElement {}
        @JvmField val DEFAULT: SourceElement = NO_SOURCE
    }
}

/** CallableDescriptor, also under the names CallableOwner and FunctionOwner */
interface CallableDescriptor : DeclarationNode
interface CallableOwner : CallableDescriptor
interface FunctionOwner : CallableOwner

/** CallableMemberDescriptor */
interface CallableMemberDescriptor : CallableDescriptor

/** FunctionDescriptor */
interface FunctionDescriptor : CallableMemberDescriptor {
    fun isHiddenToOvercomeSignatureClash(): Boolean
    fun getInitialSignatureDescriptor(): FunctionDescriptor?
    fun getOriginal(): FunctionDescriptor
}

/** ClassDescriptor and JavaClassDescriptor */
interface ClassDescriptor : DeclarationElement
interface JavaClassDescriptor : ClassDescriptor

/** DeclarationDescriptorImpl: its name */
abstract class DeclarationDescriptorImpl : DeclarationNode {
    open fun getName(): RelativeName = standIn()
}

/** ValueParameterDescriptorImpl */
abstract class ValueParameterBase(
    owner: CallableOwner?,
    original: ValueParameterBase?,
    index: Int,
    annotations: AnnotationSet,
    name: RelativeName,
    type: TypeRef,
    declaresDefault: Boolean,
    @JvmField val crossinline: Boolean,
    @JvmField val noinline: Boolean,
    @JvmField val varargElementType: TypeRef?,
    source: SourceElement,
) {
    fun getAnnotations(): AnnotationSet = standIn()
    fun getType(): TypeRef = standIn()
    fun declaresDefaultValue(): Boolean = standIn()
    abstract fun copy(newOwner: FunctionOwner, newName: RelativeName, newIndex: Int): ValueParameterBase
}

/** a merged provider lambda of the descriptor copies: its kind and receiver */
class ParameterLambda(kind: Int, receiver: Any?) : ValueProvider {
    override fun provide(): Any? = standIn()
}

/** the lazy value (kotlin's SynchronizedLazyImpl) of a provider */
class SynchronizedLazy(initializer: ValueProvider) : Lazy<Any?> by lazy({ initializer.provide() })

/** DeclarationDescriptor, as the deserialized member copies name it: DescriptorBase, and the
 *  FunctionDescriptorImpl base (NodeDescriptor, NodeImplBase) with its containing declaration and
 *  name (DeclarationContainer, NodeName) */
interface DescriptorBase
interface DeclarationContainer
class NodeName
abstract class NodeDescriptor : DescriptorBase {
    @JvmField var copyState: Any? = null
}
abstract class NodeImplBase(
    containingDeclaration: DeclarationContainer?,
    original: NodeImplBase?,
    annotations: AnnotationSet?,
    name: NodeName?,
    kind: Int,
    source: SourceElement,
) : NodeDescriptor() {
    fun getName(): NodeName = standIn()
    abstract fun copy(
        kind: Int,
        annotations: AnnotationSet?,
        newOwner: DeclarationContainer?,
        original: DescriptorBase?,
        newName: NodeName?,
        newSource: SourceElement?,
    ): NodeDescriptor
}

/** DeserializedMemberDescriptor: its proto (OwnerBase, a MessageLite; OwnerRecord its record),
 *  name resolver, type table and container source */
interface OwnerBase
interface OwnerRecord : OwnerBase
interface ProtoTypeTable
interface TypeMapper
interface NodeSource
interface TypedNode {
    fun getOwner(): OwnerBase
    fun getTypeResolver(): ProtoTypeTable
    fun getTypeParameters(): IndexedStringTable
    fun getSource(): NodeSource
}

/** ExternalOverridabilityCondition: getContract and isOverridable with their results as ints */
interface OverridabilityCondition {
    fun getContract(): Int
    fun isOverridable(superDescriptor: CallableDescriptor, subDescriptor: CallableDescriptor, subClass: ClassDescriptor?): Int
}

/** KotlinBuiltIns.isBuiltIn */
object BuiltInsChecks {
    @JvmStatic fun isBuiltIn(descriptor: DeclarationNode): Boolean = standIn()
}

/** BuiltinMethodsWithSpecialGenericSignature: its names with erased value parameters */
object SpecialSignatureBuiltins {
    @JvmField val INIT_MARKER: Int = 0
    @JvmStatic fun overriddenWithErasedParameters(function: FunctionDescriptor): FunctionDescriptor? = standIn()
}
object SpecialSignatures {
    @JvmField val ERASED_NAMES: Set<RelativeName> = emptySet()
    @JvmField val ERASED_SHORT_NAMES: Set<RelativeName> = emptySet()
}

/** SpecialBuiltinMembers: the overridden built-in with another JVM name, and whether a Kotlin
 *  superclass overrides it */
object SpecialBuiltinMembers {
    @JvmStatic fun overriddenWithDifferentJvmName(member: CallableMemberDescriptor): CallableMemberDescriptor? = standIn()
    @JvmStatic fun hasKotlinSuperOverride(owner: ClassDescriptor?, member: CallableMemberDescriptor): Boolean = standIn()
}

/** methodSignatureMapping's computeJvmDescriptor */
object MethodSignatureMapping {
    @JvmStatic fun computeJvmDescriptor(function: FunctionDescriptor, kind: Int): String = standIn()
}

/** OverridingUtil's parameter-kind check */
object OverrideChecks {
    @JvmStatic fun hasIncompatibleParameterKinds(superDescriptor: CallableDescriptor, subDescriptor: CallableDescriptor): Boolean = standIn()
}

/** KotlinBuiltIns: its storage manager, module, class-parts provider, declaration filter and class
 *  descriptor factories */
abstract class BuiltInsBase(@JvmField val storageManager: ScopeStorage) {
    open fun getClassPartsProvider(): ClassPartsProvider = standIn()
    open fun getDeclarationFilter(): DeclarationFilter = standIn()
    open fun getClassDescriptorFactories(): Iterable<*> = standIn()
    fun getBuiltInsModule(): BuiltInsModule = standIn()
    fun anyType(): TypeRef = standIn()
    /** anyType, as the Java class supertypes name it */
    fun defaultSupertype(): TypeRef = standIn()
    fun nullableAnyType(): TypeRef = standIn()
    /** nothingType */
    fun defaultBoundType(): TypeRef = standIn()
}

/** ModuleDescriptorImpl of the built-ins */
class BuiltInsModule : jc2

/** AdditionalClassPartsProvider, PlatformDependentDeclarationFilter and JvmBuiltInsCustomizer */
interface ClassPartsProvider
interface DeclarationFilter
class JvmBuiltInsCustomizer : ClassPartsProvider, DeclarationFilter

/** JvmBuiltIns' settings */
interface SettingsProvider

/** BuiltInFictitiousFunctionClassFactory */
class BuiltInClassFactory(storageManager: ScopeStorage, module: BuiltInsModule) {
    companion object {
        @JvmField val Companion: Any? = null
    }
}

/** NotNullLazyValue of a storage manager */
open class LazyStorageValue(storageManager: ScopeStorage, initializer: ValueProvider) {
    fun get(): Any? = standIn()
}

/** a merged provider lambda of the built-ins copies: its kind and receivers */
class IndexedLambda(kind: Int, receiver: Any?, other: Any?) : ValueProvider {
    override fun provide(): Any? = standIn()
}

/** the storage's getValue delegate */
object DelegateUtil {
    @JvmStatic fun getValue(value: LazyStorageValue, property: PropertyRef): Any? = standIn()
}

/** KProperty and kotlin's PropertyReference1Impl */
interface PropertyRef
open class PropertyReferenceImpl(owner: Class<*>, name: String, signature: String, flags: Int) :
    kotlin.jvm.internal.PropertyReference1Impl(owner, name, signature, flags), PropertyRef

// kotlin-reflect's operator checks (getValue/setValue parameters), as their copy names them

/** Check: getMessage, check and invoke (describe) */
interface ValidityCheck {
    fun getMessage(): String
    fun checkValid(function: FunctionItem): Boolean
    fun describe(function: FunctionItem): String
}

/** Check.DefaultImpls.invoke */
object CheckMessages {
    @JvmStatic fun describe(check: ValidityCheck, function: FunctionItem): String = standIn()
}

/** FunctionDescriptor with its value parameters */
interface FunctionItem : FunctionDescriptor {
    fun valueParameters(): List<*>
}

/** ValueDescriptor (its type) and ValueParameterDescriptor (its vararg element type) */
interface VariableItem {
    fun type(): TypeRef
}
abstract class ParameterItem : VariableItem {
    @JvmField val varargElementType: TypeRef? = null
}

/** FqName (unsafe is its FqNameUnsafe), and StandardNames' KProperty name */
class QualifiedName {
    @JvmField var unsafe: UnsafeQualifiedName? = null
}
object KnownNames {
    @JvmField val PROPERTY_NAME = QualifiedName()
}

/** DescriptorUtilsKt: declaresOrInheritsDefaultValue */
object DescriptorUtil {
    @JvmField val INIT_MARKER: Int = 0
    @JvmStatic fun hasDefaultValue(parameter: ParameterItem): Boolean = standIn()
    /** DescriptorUtilsKt.getBuiltIns */
    @JvmStatic fun builtInsOf(descriptor: TypeItem): BuiltInsBase = standIn()
}

/** ModuleDescriptor, as DescriptorUtils.getModule gives it */
interface ModuleItem : jc2
object ModuleLookup {
    @JvmStatic fun moduleOf(descriptor: VariableItem): ModuleItem = standIn()
}

/** ClassDescriptor with its type constructor, found by findClassAcrossModuleDependencies */
interface ClassItem : ClassDescriptor {
    fun typeConstructor(): TypeConstructor
}
class LookupSite private constructor() {
    companion object {
        @JvmField val DEFAULT = LookupSite()
    }
}
object ClassLookup {
    @JvmStatic fun findClass(module: ModuleItem, name: QualifiedName, site: LookupSite): ClassItem? = standIn()
}

/** TypeAttributes: FACTORY its companion, EMPTY the empty attributes */
class AttributeSet private constructor() : n15 {
    companion object {
        @JvmField val FACTORY: Any = Any()
        @JvmField val EMPTY = AttributeSet()
    }
}

/** TypeParameterDescriptor (variance is getVariance), and StarProjectionImpl of one or a
 *  TypeProjectionImpl of a type and its variance */
interface TypeItem {
    fun variance(): q85 = standIn()
}
class SimpleProjection : s25 {
    constructor(typeParameter: TypeItem)
    constructor(type: TypeRef, variance: VarianceKind)
    override fun c(): Boolean = standIn()
    override fun b(): li2 = standIn()
    override fun a(): q85 = standIn()
}

/** KotlinTypeFactory.simpleNotNullType */
object ValueFactory {
    @JvmStatic fun simpleTypeOf(attributes: AttributeSet, descriptor: ClassItem, arguments: List<*>): SimpleTypeRef = standIn()
    /** kotlin.time's Instant.fromEpochSeconds, as the stdlib's Clock.System.now ends */
    @OptIn(kotlin.time.ExperimentalTime::class)
    @JvmStatic fun timePointOf(nanos: Int, seconds: Long): kotlin.time.Instant = kotlin.time.Instant.fromEpochSeconds(seconds, nanos)
}

/** TypeUtils.makeNullableAsSpecified and TypeUtilsKt.isSubtypeOf */
object TypeSupport {
    @JvmStatic fun withNullability(type: TypeRef, nullable: Boolean): TypeRef = standIn()
    /** TypeUtils.makeStarProjection */
    @JvmStatic fun starProjection(typeParameter: TypeItem, attributes: TypeUsageInfo): s25 = standIn()
}
object TypeChecks {
    @JvmStatic fun matches(subtype: TypeRef, supertype: TypeRef): Boolean = standIn()
    /** KotlinBuiltIns.isAnyOrNullableAny, as the Java supertypes skip it */
    @JvmStatic fun isTrivial(type: SupertypeInfo): Boolean = standIn()
}

/** kotlin's listOf(element) */
object ListUtil {
    @JvmStatic fun listOf(element: Any?): List<Any?> = kotlin.collections.listOf(element)
}

// kotlinx.coroutines channel iterator internals

/** kotlinx's internal Symbol */
class Symbol(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}

/** CancellableContinuationImpl: onStateChanged is invokeOnCancellation(segment, index),
 *  releaseClaim releaseClaimedReusableContinuation */
abstract class CancellableContinuation : kotlin.coroutines.Continuation<Any?> {
    abstract fun onStateChanged(segment: ConcurrentSegment, index: Int)
    abstract fun resume(value: Any?, onCancellation: bt?)
    abstract fun releaseClaim()
    abstract fun getResult(): Any?

    companion object {
        @JvmStatic fun of(delegate: Continuation<*>): CancellableContinuation = standIn()
    }
}

/** the undelivered-element handler bound to an element */
class bt(onUndeliveredElement: kotlin.jvm.functions.Function1<*, *>, element: Any?)

/** kotlin's intercepted() */
object ContinuationIntercepts {
    @JvmStatic fun intercepted(c: Continuation<Any?>): Continuation<Any?> = c.intercepted()
}

/** the stack-trace recovery switch read before a rethrow */
object ErrorCodes {
    const val CODE = 0
}

// kotlin-reflect's Java type-parameter descriptor

/** LazyJavaResolverContext: owner is its components, manifestFile its type resolver */
class ResolverContext(@JvmField val owner: Any?, @JvmField val manifestFile: Any?)

/** JavaResolverComponents: its storage manager, type enhancement and module */
class ResolverComponents(
    @JvmField val storage: ScopeStorage,
    @JvmField val typeEnhancer: TypeEnhancer,
    @JvmField val module: ResolverModule,
)
class ResolverModule(@JvmField val builtIns: BuiltInsBase)

/** DeclarationDescriptor, as a type parameter's container */
interface Declaration

/** ReflectJavaTypeParameter and ReflectJavaType */
class ReflectTypeParameter(@JvmField val typeVariable: java.lang.reflect.TypeVariable<*>)
class JavaTypeWrapper(@JvmField val type: java.lang.reflect.Type) : JavaTypeRef {
    @JvmField val reflectType: java.lang.reflect.Type = type
}

/** LazyJavaAnnotations */
class LazyAnnotations(context: ResolverContext, owner: Any?, areDeclarationAnnotations: Boolean)

/** AbstractLazyTypeParameterDescriptor: computeBounds and transformBounds */
abstract class TypeParameterBase(
    index: Int,
    annotations: LazyAnnotations,
    containingDeclaration: Declaration,
    storage: ScopeStorage,
    name: RelativeName,
    variance: VarianceKind,
    reified: Boolean,
) {
    abstract fun computeBounds(): List<*>
    open fun transformBounds(bounds: List<*>): List<*> = standIn()
}

/** SignatureEnhancement.enhanceSuperType and its type-parameter-bounds context */
class TypeEnhancer {
    fun enhance(context: BoundsContext, type: TypeRef, overridden: List<*>, typeParameterContainer: Any?, isSuperTypesEnhancement: Boolean): TypeRef? = standIn()
    /** the same for a supertype of a Java class */
    fun enhance(context: JavaTypeQualifiers, type: SupertypeInfo, overridden: List<*>, typeParameterContainer: Any?, isSuperTypesEnhancement: Boolean): SupertypeInfo? = standIn()
}
class BoundsContext(typeContainer: Any?, isCovariant: Boolean, context: ResolverContext, target: QualifierTarget, skipRawTypeArguments: Boolean)

/** AnnotationQualifierApplicabilityType */
enum class QualifierTarget { TYPE_PARAMETER_BOUNDS, TYPE_USE }

/** the "is a type parameter" check, and TypeUtils.contains */
object TypeParameterPredicate
object TypeSearch {
    @JvmStatic fun contains(type: TypeRef, predicate: TypeParameterPredicate, unused: Any?): Boolean = standIn()
}

/** KotlinTypeFactory.flexibleType */
object TypeFactory {
    @JvmStatic fun flexible(lowerBound: TypeRef, upperBound: TypeRef): TypeRef = standIn()
}

/** JavaTypeResolver.transformJavaType, TypeUsage and JavaTypeAttributes */
class TypeResolver {
    fun transform(type: JavaTypeWrapper, attributes: JavaTypeAttributes): TypeRef = standIn()
}
enum class UsageKind { COMMON, SUPERTYPE }
class JavaTypeAttributes(usage: UsageKind, isForAnnotationParameter: Boolean, upperBoundOfTypeParameter: Any?)

// kotlin-reflect's declared-member index of a Java class

/** DeclaredMemberIndex */
interface DeclaredMemberIndex {
    fun findMethodsByName(name: RelativeName): Collection<*>
    fun getMethodNames(): Set<*>
    fun findFieldByName(name: RelativeName): JavaFieldModel?
    fun getRecordComponentNames(): Set<*>
    fun getFieldNames(): Set<*>
    fun findRecordComponentByName(name: RelativeName): JavaRecordComponentModel?
}

/** JavaClass, JavaMethod, JavaField and JavaRecordComponent */
interface JavaClassModel {
    fun getMethods(): List<JavaMethodModel>
    fun getFields(): List<JavaFieldModel>
    fun getRecordComponents(): ArrayList<*>
}
interface JavaMethodModel {
    fun getName(): RelativeName
}
interface JavaFieldModel {
    fun getName(): RelativeName
}
interface JavaRecordComponentModel {
    fun getName(): RelativeName
}

/** the index's method filter (a merged lambda: its kind and index) */
class MemberFilter(kind: Int, receiver: Any?) : (Any?) -> Boolean {
    override fun invoke(member: Any?): Boolean = standIn()
}

/** asSequence, filter and the filtering sequence's iterator, handing on to the stdlib */
class IterableSequence(kind: Int, iterable: Iterable<*>) : Sequence<Any?> by iterable.asSequence()
class FilteringSequence(sequence: Sequence<Any?>, sendWhen: Boolean, predicate: (Any?) -> Boolean) :
    Sequence<Any?> by (if (sendWhen) sequence.filter(predicate) else sequence.filterNot(predicate))
class FilteringIterator(sequence: FilteringSequence) : Iterator<Any?> by sequence.iterator()

// kotlin-reflect's class-file metadata reading (DeserializedDescriptorResolver)

/** JvmMetadataVersion: f is isStrictSemantics, g INSTANCE, h INSTANCE_NEXT */
class ty2(numbers: IntArray, @JvmField val f: Boolean) : rr(*numbers) {
    override fun equals(other: Any?): Boolean = other is ty2 && other.a.contentEquals(a)
    override fun hashCode(): Int = a.contentHashCode()

    companion object {
        @JvmField val g = ty2(intArrayOf(2, 3, 0), false)
        @JvmField val h = ty2(intArrayOf(2, 4, 0), false)
    }
}

/** DeserializationComponentsForJava: c is its components; FetchTask reads its source as e */
class ux0(@JvmField val c: Any?) {
    @JvmField var e: FetchSource? = null
}

/** KotlinJvmBinaryClass: b is its class header, a its location */
abstract class bv3(@JvmField val b: pd0) {
    abstract fun a(): String
}

/** KotlinClassHeader: b its extra int (flags), c kind, d metadata version, e data, f incompatible
 *  data, g strings */
class pd0(
    @JvmField val b: Int,
    @JvmField val c: sg2?,
    @JvmField val d: ty2,
    @JvmField val e: Array<String>?,
    @JvmField val f: Array<String>?,
    @JvmField val g: Array<String>?,
)

/** KotlinClassHeader.Kind */
enum class sg2 { CLASS, FILE_FACADE, MULTIFILE_CLASS_PART }

/** Pair: k and l are first and second */
class s93(@JvmField val k: Any?, @JvmField val l: Any?)

/** InvalidProtocolBufferException: k its unfinished message */
open class w22(message: String?) : java.io.IOException(message) {
    @JvmField var k: Any? = null
}

/** JvmProtoBufUtil: i readPackageDataFrom, f readClassDataFrom */
object eb2 {
    @JvmStatic fun i(data: Array<String>, strings: Array<String>): s93 = standIn()
    @JvmStatic fun f(data: Array<String>, strings: Array<String>): s93 = standIn()
}

/** JvmNameResolver, ProtoBuf.Package and ProtoBuf.Class; the package as MessageBuilder, its
 *  builder, fills it: the function, property and type alias lists, the type table, the version
 *  requirement table and their presence bits */
class ia2
class lm3() : BuiltMessage, MessageContract {
    constructor(builder: MessageBuilder) : this() { standIn() }
    constructor(input: CodedInput, extensionRegistry: ExtensionRegistryRef) : this() { standIn() }
    @JvmField var firstList: List<*>? = null
    @JvmField var secondList: List<*>? = null
    @JvmField var thirdList: List<*>? = null
    @JvmField var firstValue: PrimaryValue? = null
    @JvmField var secondValue: SecondaryValue? = null
    @JvmField var bitField = 0
    @JvmField val unknownFields = dw.k
    fun isInitialized(): Boolean = standIn()
    companion object {
        @JvmField val DEFAULT_INSTANCE = lm3()
        @JvmField val PARSER: sa2? = null
    }
}
class rl3

// kotlin-reflect's protobuf runtime, as JvmPropertySignature's copy (DeviceConfigMessage) and
// ProtoBuf.Package's builder (MessageBuilder) name it

/** GeneratedMessageLite and its ExtendableBuilder; MessageLite, MessageLite.Builder (also wn1),
 *  CodedInputStream (also s90), ExtensionRegistryLite (also oa1), InvalidProtocolBufferException
 *  (also w22) and UninitializedMessageException under MessageBuilder's names */
abstract class do1
abstract class MessageBuilderBase : BuilderContract {
    @JvmField protected var unknownFields = dw.k
    abstract fun build(): BuiltMessage
    abstract fun mergeFrom(other: MessageContract): BuilderContract
    abstract fun parseMergeFrom(input: CodedInput, extensionRegistry: ExtensionRegistryRef): BuilderContract
    protected fun mergeExtensionFields(message: lm3): Unit = standIn()
}
interface BuiltMessage
interface MessageContract
interface BuilderContract
interface wn1
class CodedInput
class ExtensionRegistryRef
class oa1
class InvalidMessageException(message: String?) : w22(message) {
    @JvmField var unfinishedMessage: Any? = null
}

/** ProtoBuf.TypeTable and ProtoBuf.VersionRequirementTable with their builders (items the
 *  requirement list) */
class PrimaryValue {
    companion object {
        @JvmField val DEFAULT_INSTANCE = PrimaryValue()
        @JvmStatic fun newBuilder(prototype: PrimaryValue): PrimaryValueBuilder = standIn()
    }
}
class PrimaryValueBuilder {
    fun mergeFrom(message: PrimaryValue): PrimaryValueBuilder = standIn()
    fun buildPartial(): PrimaryValue = standIn()
}
class SecondaryValue {
    companion object {
        @JvmField val DEFAULT_INSTANCE = SecondaryValue()
    }
}
class SecondaryValueBuilder(kind: Int) {
    @JvmField var items: List<*>? = null
    fun mergeFrom(message: SecondaryValue): SecondaryValueBuilder = standIn()
    fun buildPartial(): SecondaryValue = standIn()
}

/** AbstractParser of a message, its kind naming the message */
class sa2(kind: Int)

/** ByteString (k EMPTY) and ByteString.Output (d toByteString) */
class dw {
    fun size(): Int = standIn()
    fun concat(other: dw): dw = standIn()
    companion object {
        @JvmField val k = dw()
    }
}
class cw {
    fun d(): dw = standIn()
}

/** CodedInputStream: n readTag, g readMessage, q skipField */
class s90 {
    @Throws(java.io.IOException::class) fun n(): Int = standIn()
    @Throws(java.io.IOException::class) fun g(parser: sa2?, extensionRegistry: oa1): Any? = standIn()
    @Throws(java.io.IOException::class) fun q(tag: Int, output: dc): Boolean = standIn()
}

/** CodedOutputStream: k newInstance, e computeMessageSize, q writeMessage, t writeRawBytes, m flush */
class dc {
    @Throws(java.io.IOException::class) fun m(): Unit = standIn()
    fun q(number: Int, message: Any?): Unit = standIn()
    fun t(bytes: dw): Unit = standIn()
    companion object {
        @JvmStatic fun k(output: cw, bufferSize: Int): dc = standIn()
        @JvmStatic fun e(number: Int, message: Any?): Int = standIn()
    }
}

/** JvmFieldSignature and JvmMethodSignature: q their default instances, r their parsers, i
 *  newBuilder; their builder (h and f mergeFrom and buildPartial of a field signature, i and g of a
 *  method signature) */
class ua2 {
    companion object {
        @JvmField val q = ua2()
        @JvmField val r: sa2? = null
    }
}
class va2 {
    companion object {
        @JvmField val q = va2()
        @JvmField val r: sa2? = null
        @JvmStatic fun i(prototype: va2): ta2 = standIn()
    }
}
class ta2(kind: Int) {
    fun h(message: ua2): Unit = standIn()
    fun f(): ua2 = standIn()
    fun i(message: va2): Unit = standIn()
    fun g(): va2 = standIn()
}

/** JvmPropertySignature's builder: h newBuilder, j mergeFrom, k its unknown fields */
class wa2 : wn1 {
    @JvmField val k = dw.k
    fun j(message: DeviceConfigMessage): Unit = standIn()
    companion object {
        @JvmStatic fun h(): wa2 = standIn()
    }
}

/** DeserializedContainerAbiStability */
enum class fy0 { STABLE, UNSTABLE }

/** PackageFragmentDescriptor */
interface f93

/** JvmPackagePartSource */
class ka2(kotlinClass: bv3, packageProto: lm3, nameResolver: ia2, isPreReleaseInvisible: Boolean, abiStability: fy0)

/** the class-names provider of a package scope (a lambda giving no names) */
class tt private constructor() {
    companion object {
        @JvmField val o = tt()
    }
}

/** DeserializedPackageMemberScope */
class qy0(
    descriptor: f93,
    proto: lm3,
    nameResolver: ia2,
    metadataVersion: ty2,
    containerSource: ka2,
    components: ux0,
    debugName: String,
    classNames: tt,
)

/** IncompatibleVersionErrorData */
class lz1(actualVersion: ty2, compilerVersion: ty2, languageVersion: ty2, expectedVersion: ty2, filePath: String)

/** the pre-release flag of a binary source, KotlinJvmBinarySourceElement and ClassData */
class hh3(isPreReleaseInvisible: Boolean)
class ch2(binaryClass: bv3, incompatibility: hh3, abiStability: fy0)
class b60(nameResolver: ia2, classProto: rl3, metadataVersion: ty2, sourceElement: ch2)

// kotlin.reflect

/** KClass with its members under shrunk names, as the copies implement it (H isInstance, n simpleName,
 *  e supertypes), for the copies' Java code */
interface ShrunkKClass {
    fun H(value: Any?): Boolean
    fun J(): Boolean
    fun M(): String?
    fun N(): Collection<*>
    fun O(): Any?
    fun e(): List<*>
    fun getTypeParameters(): List<*>
    fun n(): String?
    fun p(): Collection<*>
    fun q(): Boolean
    fun r(): Boolean
    fun w(): Collection<*>
}

/** A further interface of the KClass wrapper (MutableCollectionKClass), not identified; none of its
 *  members is called */
interface rd2

/** kotlin's Continuation, as ProviderWrapper's clearCredential names it */
interface sq1 : Continuation<Any?>

/** kotlin's Continuation, as ProviderWrapper's getCredential names it */
interface ContinuationFrame : Continuation<Any?>

/** CollectionsKt.collectionSizeOrDefault */
object CollectionSizes {
    @JvmStatic
    fun capacity(iterable: Iterable<*>, default: Int): Int = if (iterable is Collection<*>) iterable.size else default
    @JvmStatic
    fun sizeOrDefault(iterable: Iterable<*>, default: Int): Int = capacity(iterable, default)
}

// named by MultiTypeHolder: kotlin's Function3 under its shrunk name, kotlin.time's Clock and the
// bounds of its Instant (internal there), where Clock.System.now clamps
/** Function3 */
interface nm1 : Function3<Any?, Any?, Any?, Any?>

/** kotlin.time's Clock (not extended: its nested System would hide java.lang.System in the copy) */
@OptIn(kotlin.time.ExperimentalTime::class)
interface CurrentTimeSource {
    fun now(): kotlin.time.Instant
}

@OptIn(kotlin.time.ExperimentalTime::class)
object InstantBounds {
    @JvmField val MIN: kotlin.time.Instant = kotlin.time.Instant.fromEpochSeconds(-31557014167219200L, 0)
    @JvmField val MAX: kotlin.time.Instant = kotlin.time.Instant.fromEpochSeconds(31556889864403199L, 999999999)
}

// ContinuationDispatcher: kotlinx-collections-immutable's ordered set, kotlinx.coroutines' producer
// scope and kotlinx-coroutines-android's handler dispatcher

/** PersistentOrderedSet: first and last element and the links by element */
class OrderedSetState(@JvmField val first: Any?, @JvmField val last: Any?, @JvmField val map: PersistentMap)

/** PersistentOrderedSet's Links: the neighbours of an element */
class Links(@JvmField val previous: Any?, @JvmField val next: Any?)

/** a callbackFlow's producer scope: its channel, and send as emit */
open class SendingScope {
    @JvmField val channel: BufferedChannel? = null

    fun emit(value: Any?): Unit = standIn()
}

class CallbackScope : SendingScope()

/** ChannelResult.Failed, the same as ChannelFailedResult */
class ChannelFailure : ChannelFailedResult()

/** HandlerContext, by its handler, and the resume it posts */
class HandlerDispatcher {
    @JvmField val handler: android.os.Handler? = null
}

class ScheduledAction : Runnable {
    override fun run(): Unit = standIn()
}

// named by MultiRenderer: kotlin-reflect's DescriptorRendererImpl (its options, modifiers and
// helpers), the descriptors its declaration visitor renders, the annotation argument visitor, the
// DFS neighbours of a class and the merged shared helpers
/** DescriptorRendererImpl; implicitModality and renderSpaceIfNeeded are its static helpers */
abstract class DeclarationRenderer(@JvmField val options: RendererOptions) : jx0() {
    fun getStartFromName(): Boolean = standIn()
    fun getVerbose(): Boolean = standIn()
    fun getModifiers(): Set<RenderedModifier> = standIn()
    fun renderTypeParameter(typeParameter: TypeParameterElement, builder: StringBuilder, topLevel: Boolean): Unit = standIn()
    fun renderProperty(property: PropertyElement, builder: StringBuilder): Unit = standIn()
    fun renderContextReceivers(builder: StringBuilder, receivers: List<*>?): Unit = standIn()
    fun renderAnnotations(builder: StringBuilder, annotated: DeclarationNode, target: Any?): Unit = standIn()
    fun renderVisibility(visibility: VisibilityKind?, builder: StringBuilder): Boolean = standIn()
    fun renderModality(modality: ModalityKind, builder: StringBuilder, defaultModality: ModalityKind): Unit = standIn()
    fun renderModalityForCallable(callable: CallableElement, builder: StringBuilder): Unit = standIn()
    fun renderMemberModifiers(descriptor: DeclarationNode, builder: StringBuilder): Unit = standIn()
    fun renderMemberKind(callable: CallableElement, builder: StringBuilder): Unit = standIn()
    fun renderOverride(callable: CallableElement, builder: StringBuilder): Unit = standIn()
    fun renderModifier(builder: StringBuilder, value: Boolean, modifier: String): Unit = standIn()
    fun renderKeyword(keyword: String): String = standIn()
    fun appendName(descriptor: DeclarationNode?, builder: StringBuilder, rootRendered: Boolean): Unit = standIn()
    fun renderName(name: RelativeName, rootRendered: Boolean): String = standIn()
    fun renderTypeParameters(builder: StringBuilder, typeParameters: List<*>?, withSpace: Boolean): Unit = standIn()
    fun renderCapturedTypeParameters(descriptor: DeclarationNode, builder: StringBuilder): Unit = standIn()
    fun renderValueParameters(builder: StringBuilder, parameters: Collection<*>?, synthesizedNames: Boolean): Unit = standIn()
    fun renderValueParameter(parameter: ValueParameterBase, includeName: Boolean, builder: StringBuilder, topLevel: Boolean): Unit = standIn()
    fun renderWhereSuffix(builder: StringBuilder, typeParameters: List<*>?): Unit = standIn()
    fun renderReceiver(callable: CallableElement, builder: StringBuilder): Unit = standIn()
    fun renderReceiverAfterName(callable: CallableElement, builder: StringBuilder): Unit = standIn()
    fun renderType(type: TypeRef?): String = standIn()
    fun escape(text: String): String = standIn()

    companion object {
        @JvmStatic fun implicitModality(descriptor: ClassElement): ModalityKind = standIn()
        @JvmStatic fun renderSpaceIfNeeded(builder: StringBuilder) {
            if (builder.isEmpty() || builder[builder.length - 1] != ' ') builder.append(' ')
        }
    }
}

/** DescriptorRendererOptionsImpl: each option's value is its property's current value */
class RendererOption(@JvmField var value: Any?)
abstract class RendererOptions {
    @JvmField val companionObjectNames = RendererOption(false)
    @JvmField val primaryConstructorShown = RendererOption(true)
    @JvmField val withoutSuperTypes = RendererOption(false)
    @JvmField val startFromDeclarationKeyword = RendererOption(false)
    @JvmField val fullFunctionModifiers = RendererOption(true)
    @JvmField val alwaysRenderModifiers = RendererOption(false)
    @JvmField val withoutReturnType = RendererOption(false)
    @JvmField val unitReturnType = RendererOption(false)
    @JvmField val defaultVisibilityShown = RendererOption(false)
    @JvmField val renderConstructorKeyword = RendererOption(true)
    @JvmField val secondaryConstructorsAsPrimary = RendererOption(true)
    @JvmField val renderConstructorDelegation = RendererOption(false)
    @JvmField val accessorRenderingPolicy = RendererOption(AccessorPolicy.PRETTY)
    fun isDebugMode(): Boolean = standIn()
}

/** DescriptorRendererModifier, the ones the declaration visitor checks */
enum class RenderedModifier { INNER, DATA, INLINE, VALUE, FUN }

/** PropertyAccessorRenderingPolicy */
enum class AccessorPolicy { PRETTY, DEBUG, NONE }

/** ClassKind */
enum class ClassKindType {
    CLASS, INTERFACE, ENUM_CLASS, ENUM_ENTRY, ANNOTATION_CLASS, OBJECT;

    fun isSingleton(): Boolean = this == OBJECT || this == ENUM_ENTRY
}

/** Modality */
enum class ModalityKind { FINAL, SEALED, OPEN, ABSTRACT }

/** DeclarationDescriptor, ClassifierDescriptor and the descriptors the renderer visits */
interface DeclarationElement : DeclarationNode {
    fun getName(): RelativeName = standIn()
}
interface ClassifierElement : DeclarationElement {
    fun getOriginal(): ClassifierElement = standIn()
    fun getDefaultType(): TypeRef = standIn()
}
interface ClassElement : ClassifierElement, ClassDescriptor {
    fun getKind(): ClassKindType = standIn()
    fun getContextReceivers(): List<*> = standIn()
    fun getVisibility(): VisibilityKind = standIn()
    fun getModality(): ModalityKind = standIn()
    fun isInner(): Boolean = standIn()
    fun isData(): Boolean = standIn()
    fun isInline(): Boolean = standIn()
    fun isValue(): Boolean = standIn()
    fun isFun(): Boolean = standIn()
    fun isCompanionObject(): Boolean = standIn()
    fun getOwner(): DeclarationElement? = standIn()
    fun getDeclaredTypeParameters(): List<*> = standIn()
    fun getPrimaryConstructor(): ConstructorElement? = standIn()
    fun getTypeConstructor(): TypeConstructor = standIn()
}
interface TypeParameterElement : ClassifierElement
abstract class TypeAliasElement(@JvmField val visibility: VisibilityKind) : ClassifierElement {
    fun getDeclaredTypeParameters(): List<*> = standIn()
    fun getUnderlyingType(): TypeRef = standIn()
}
interface CallableElement : DeclarationElement {
    fun getVisibility(): VisibilityKind = standIn()
    fun getTypeParameters(): List<*> = standIn()
    fun getValueParameters(): List<*> = standIn()
    fun hasStableParameterNames(): Boolean = standIn()
}
interface FunctionElement : CallableElement, FunctionDescriptor {
    fun getContextReceiverParameters(): List<*> = standIn()
    fun getOverridden(): Collection<*> = standIn()
    fun getReturnType(): TypeRef? = standIn()
    fun isOperator(): Boolean = standIn()
    fun isInfix(): Boolean = standIn()
    fun isTailrec(): Boolean = standIn()
    fun isSuspend(): Boolean = standIn()
    fun isInline(): Boolean = standIn()
    fun isHiddenForResolutionEverywhereBesideSupercalls(): Boolean = standIn()
}
abstract class ConstructorElement(@JvmField val isPrimary: Boolean) : CallableElement {
    fun getConstructedClass(): ClassElement = standIn()
    fun getContainingClass(): ClassElement = standIn()
}
interface PropertyElement : CallableElement
abstract class AccessorElement(@JvmField val correspondingProperty: PropertyElement) : FunctionElement
abstract class GetterElement(property: PropertyElement) : AccessorElement(property)
abstract class SetterElement(property: PropertyElement) : AccessorElement(property)
interface ReceiverElement : DeclarationElement
interface ModuleElement : DeclarationElement
abstract class PackageFragmentElement(@JvmField val fqName: QualifiedName) : DeclarationElement
abstract class PackageViewElement(@JvmField val fqName: QualifiedName, @JvmField val module: ModuleElement) : DeclarationElement {
    @JvmField val memberScope: ClassifierScope? = null
}

/** DeclarationDescriptorVisitor, the renderer's visitor: fun visits a type parameter */
interface DeclarationVisitor {
    fun `fun`(typeParameter: TypeParameterElement, data: Any?): Any?
    fun visitProperty(property: PropertyElement, data: Any?): Any?
    fun visitReceiverParameter(receiver: ReceiverElement, data: Any?): Any?
    fun visitFunction(function: FunctionElement, data: Any?): Any?
    fun visitClass(classElement: ClassElement, data: Any?): Any?
    fun visitPackageFragment(fragment: PackageFragmentElement, data: Any?): Any?
    fun visitModule(module: ModuleElement, data: Any?): Any?
    fun visitConstructor(constructor: ConstructorElement, data: Any?): Any?
    fun visitPackageView(packageView: PackageViewElement, data: Any?): Any?
    fun visitTypeAlias(typeAlias: TypeAliasElement, data: Any?): Any?
    fun visitGetter(getter: GetterElement, data: Any?): Any?
    fun visitSetter(setter: SetterElement, data: Any?): Any?
    fun visitValueParameter(parameter: ValueParameterBase, data: Any?): Any?
}

/** KotlinJvmBinaryClass.AnnotationArgumentVisitor, under the library's own member names */
interface AnnotationValueVisitor {
    fun visit(name: RelativeName?, value: Any?)
    fun visitEnum(name: RelativeName?, enumClassId: KotlinClassId, entryName: RelativeName)
    fun visitAnnotation(name: KotlinClassId, classId: RelativeName): AnnotationValueVisitor?
    fun visitArray(name: RelativeName): ArrayHandler?
    fun visitClassLiteral(name: RelativeName?, value: ClassLiteral)
    fun visitEnd()
}

/** DFS.Neighbors, and the class resolver that maps a supertype's class */
interface NeighborProvider {
    fun getNeighbors(current: Any?): Iterable<*>
}
interface ClassResolver {
    fun resolve(descriptor: ClassElement): ClassElement?
}

/** FqNameUnsafe: pathSegments */
class UnsafeQualifiedName {
    companion object {
        @JvmStatic fun pathSegments(name: UnsafeQualifiedName?): List<RelativeName> = standIn()
    }
}

/** KotlinBuiltIns' checks, StandardNames.FqNames.unit and SpecialNames' companion name */
object BuiltInChecks {
    @JvmField val BUILTINS_NAME: RelativeName = RelativeName("kotlin")
    @JvmStatic fun isBuiltInWithoutSupertypes(type: TypeRef): Boolean = standIn()
    @JvmStatic fun isAnyType(type: TypeRef): Boolean = standIn()
    @JvmStatic fun isTypeOf(type: TypeRef, fqName: UnsafeQualifiedName?): Boolean = standIn()
}
object BuiltInNames {
    @JvmField val UNIT: UnsafeQualifiedName? = null
}
object ReservedNames {
    @JvmField val DEFAULT_COMPANION: RelativeName = RelativeName("Companion")
}

/** DescriptorUtils.isCompanionObject */
object DescriptorChecks {
    @JvmStatic fun isCompanionObject(descriptor: DeclarationNode?): Boolean = standIn()
}

/** the renderer's parameter-name lambda, for the constructor delegation list */
object Renderers {
    @JvmField val PARAMETER_NAME: (Any?) -> CharSequence = { standIn() }
}

/** a merged class of shared helpers: RenderingUtilsKt.renderFqName over path segments, and the
 *  bound a big-number step falls back to */
object SharedFunctions {
    @JvmStatic fun renderPathSegments(segments: List<*>): String = standIn()
    @JvmStatic fun pickBound(first: BigNumber, second: BigNumber): BigNumber = standIn()
}

// named by ConstructorInvoker, beside MultiRenderer: kotlin-reflect's CallerImpl under another
// shape (its member, and checkArguments as validateArgs), and the stdlib's copyOfRange
abstract class CallerBase(
    @JvmField val member: java.lang.reflect.Member,
    returnType: java.lang.reflect.Type,
    instanceClass: Class<*>?,
    valueParameterTypes: Array<java.lang.reflect.Type>,
) : rs {
    fun validateArgs(args: Array<Any?>?): Unit = standIn()
}
object ArrayHelpers {
    @JvmStatic fun copyOfRange(array: Array<Any?>, fromIndex: Int, toIndex: Int): Array<Any?> = array.copyOfRange(fromIndex, toIndex)
}

// named by LazyTypeConstructor: kotlin-reflect's AbstractTypeConstructor and what its deserialized
// class type constructor (DeserializedClassDescriptor's) and Java class type constructor
// (LazyJavaClassDescriptor's) read
/** AbstractTypeConstructor: its storage manager (and, for a Java class, the default-args mask) */
abstract class AbstractTypeConstructor(storageManager: ScopeStorage) : TypeConstructor {
    constructor(storageManager: ScopeStorage, mask: Int) : this(storageManager)
    abstract fun computeSupertypes(): Collection<*>
    abstract fun getDeclarationDescriptor(): ClassifierElement
    abstract fun getParameters(): List<*>
    abstract fun getKind(): ClassKindType
    abstract fun getClassDescriptor(): ClassFile
    abstract fun isDenotable(): Boolean
}

/** KotlinType, as a class's supertypes are read */
interface SupertypeInfo : TypeRef {
    override fun getConstructor(): AbstractTypeConstructor = standIn()
}

/** ClassDescriptor, with its type constructor */
interface ClassFile : ClassElement {
    override fun getTypeConstructor(): AbstractTypeConstructor = standIn()
}

/** DeserializedClassDescriptor: its context and class proto */
abstract class ClassSource(@JvmField val context: ClassContext, @JvmField val classProto: ClassProto) : ClassFile

/** DeserializationContext: its components, type table and type deserializer */
class ClassContext(@JvmField val components: Any?, @JvmField val typeTable: Any?, @JvmField val typeDeserializer: Any?)

/** DeserializationComponents: additionalSupertypes is its AdditionalClassPartsProvider */
class DeserializationComponents(
    @JvmField val storageManager: ScopeStorage,
    @JvmField val additionalSupertypes: AdditionalSupertypes,
    @JvmField val errorReporter: IncompleteHierarchyReporter,
)
interface AdditionalSupertypes : ClassPartsProvider {
    /** getSupertypes */
    fun forClass(classDescriptor: ClassSource): Collection<*>
}

/** ErrorReporter */
interface IncompleteHierarchyReporter {
    fun reportIncompleteHierarchy(descriptor: ClassFile, unresolvedSuperClasses: List<*>)
}

/** ProtoBuf.Class, ProtoBuf.Type, TypeTable, ProtoTypeTableUtilKt.supertypes and TypeDeserializer */
class ClassProto
class ProtoType
class TypeTable
object ProtoTypeTables {
    @JvmStatic fun supertypes(classProto: ClassProto, typeTable: TypeTable): Iterable<*> = standIn()
}
class TypeDeserializer {
    fun type(proto: ProtoType): SupertypeInfo = standIn()
}

/** NotNullLazyValue of the type constructor's parameters */
class StorageValue(storageManager: ScopeStorage, initializer: ValueProvider) : LazyStorageValue(storageManager, initializer)

/** the merged parameter lambdas of the two class descriptors: their receiver and kind */
class ClassLambda(receiver: ClassSource, kind: Int) : ValueProvider {
    override fun provide(): Any? = standIn()
}
class LazyJavaTypeParameterDescriptor(receiver: JavaClassSource, kind: Int) : ValueProvider {
    override fun provide(): Any? = standIn()
}

/** LazyJavaClassDescriptor: its context, Java class, annotations, type constructor and outer class */
abstract class JavaClassSource(
    @JvmField val context: RestoreTransaction,
    @JvmField val reflectClass: ReflectJavaClass,
    @JvmField val annotations: AnnotationsHolder,
    @JvmField val outerClass: ClassFile?,
) : ClassFile {
    @JvmField var declaredTypeConstructor: AbstractTypeConstructor? = null
}

/** ReflectJavaClass and JavaType (JavaTypeWrapper is its ReflectJavaType) */
class ReflectJavaClass(@JvmField val jClass: Class<*>)
interface JavaTypeRef

/** JavaResolverComponents: its storage manager, module and type enhancement */
class ModuleHolder(
    @JvmField val storageManager: ScopeStorage,
    @JvmField val module: ModuleContext,
    @JvmField val typeEnhancer: TypeEnhancer,
)

/** ModuleDescriptor: getPackage, and types its built-ins */
abstract class ModuleContext(@JvmField val types: BuiltInsBase) {
    abstract fun getPackage(fqName: PackageName): PackageViewElement
}

/** MemberScope.getContributedClassifier, and NoLookupLocation */
interface ClassifierScope : dx2 {
    fun findClassifier(name: RelativeName, location: NoLookupLocation): ClassifierElement?
}
enum class NoLookupLocation { FROM_JAVA_LOADER }

/** Annotations.findAnnotation, AnnotationDescriptor and ConstantValue (StringValue's base) */
interface AnnotationsHolder : AnnotationSet {
    fun findAnnotation(fqName: PackageName): AnnotationDescriptor?
}
interface AnnotationDescriptor {
    fun getArguments(): Map<*, *>
}
abstract class ConstantValue {
    @JvmField val value: Any? = null
}

/** JvmAnnotationNames.PURELY_IMPLEMENTS_ANNOTATION, StandardNames.BUILT_INS_PACKAGE_NAME */
object DefaultNames {
    @JvmField val supertypeAnnotation = PackageName("kotlin.jvm.PurelyImplements")
}
object JvmNames {
    @JvmField val rootName: Name = BuiltInChecks.BUILTINS_NAME
}

/** Name and FqName, as a purely-implemented name is checked */
interface Name
interface FqName {
    fun isRoot(): Boolean
    fun shortName(): RelativeName
    fun startsWith(segment: Name): Boolean
}

/** the states of the purely-implemented name's parser */
enum class FqNameParseState { BEGINNING, MIDDLE, AFTER_DOT }

/** JavaToKotlinClassMap's maps (mutable to read-only names) */
object JavaTypeMapping {
    @JvmField val primaryMap = LinkedHashMap<Any?, Any?>()
    @JvmField val lookupMap = LinkedHashMap<Any?, Any?>()
}

/** DescriptorUtilsKt: getClassId and fqNameSafe */
object RelativeNameUtil {
    @JvmField val marker: Int = 0
    @JvmStatic fun classIdOf(descriptor: ClassDescriptor): KotlinClassId? = standIn()
    @JvmStatic fun fqNameOf(descriptor: ClassDescriptor): PackageName = standIn()
}

/** TypeParameterDescriptor, and TypeProjectionImpl of a type and its variance */
interface TypeParameter : TypeParameterElement
class ProjectionType(type: TypeRef, variance: Variance)

/** IntRange with its step, and IntProgressionIterator (hasMore its hasNext), under names that leave kotlin's own
 *  IntRange, IntProgression and IntIterator to this package's Kotlin files */
open class IntStepProgression(first: Int, last: Int, step: Int) : Iterable<Int> {
    override fun iterator(): Iterator<Int> = standIn()
}
class IntStepRange(first: Int, last: Int, step: Int) : IntStepProgression(first, last, step)
abstract class IntStepIterator : Iterator<Int> {
    @JvmField var hasMore: Boolean = false
    abstract fun nextInt(): Int
}

/** TypeAttributes.Companion and its Empty, and KotlinTypeFactory.simpleNotNullType */
object KotlinBuiltIns {
    @JvmField val companion: Any = AttributeSet.FACTORY
    @JvmField val defaultInstance: AttributeSet = AttributeSet.EMPTY
}
object SymbolResolver {
    @JvmStatic fun simpleType(attributes: AttributeSet, descriptor: ClassFile, arguments: List<*>): SupertypeInfo = standIn()
}

/** JavaTypeResolver.transformJavaType and the qualifiers of an enhanced supertype */
class JavaTypeResolver {
    fun transformJavaType(type: JavaTypeWrapper, attributes: JavaTypeAttributes): SupertypeInfo = standIn()
}
class JavaTypeQualifiers(typeContainer: Any?, isCovariant: Boolean, context: RestoreTransaction, target: QualifierTarget, skipRawTypeArguments: Boolean)

/** the substitution of an outer class's type parameters, and TypeSubstitutor.substitute */
class SubstitutionMap
class SubstitutingProvider(substitution: SubstitutionMap) {
    fun substitute(type: TypeRef, variance: Variance): SupertypeInfo? = standIn()
}

// named by ModuleNode (kotlin-reflect's ModuleDescriptor): PackageViewDescriptor, which getPackage
// gives, and the DeclarationDescriptorVisitor that accept takes
interface sk2
interface sz2 : DeclarationVisitor

// SwitchValueProvider: kotlinx.serialization's enum descriptor (5), alternative-name map (6) and
// object descriptors (7, 12), DataStore's store name (8), kotlin's regex match (11), string helpers
// (15, 18, default) and empty map (6)

/** EnumSerializer: its descriptor, when given, and its constants */
class SchemaBuilder {
    @JvmField val descriptor: Any? = null
    @JvmField val values: Any? = null
}

/** EnumDescriptor */
class EnumSchemaDescriptor(elementsCount: Int, serialName: String) : ClassDescriptorBuilder(serialName, null, elementsCount)

/** kotlinx.serialization.json's Json */
class SerializerContext

/** the JSON naming checks before the alternative names are read */
object NameMapping {
    @JvmStatic
    fun prepare(context: SerializerContext, descriptor: SchemaDescriptor): Unit = standIn()
}

/** kotlinx.serialization.json's JsonNames */
@Retention(AnnotationRetention.RUNTIME)
annotation class AlternativeNames(vararg val names: String)

object SchemaKind {
    @JvmField val ENUM: kotlinx.serialization.descriptors.SerialKind = kotlinx.serialization.descriptors.SerialKind.ENUM
}

object SerializerFactory {
    @JvmField val OBJECT_KIND: kotlinx.serialization.descriptors.SerialKind = kotlinx.serialization.descriptors.StructureKind.OBJECT
}

object ClientKind {
    @JvmField val OBJECT_KIND: kotlinx.serialization.descriptors.SerialKind = kotlinx.serialization.descriptors.StructureKind.OBJECT
}

class ClientFactory

/** an object descriptor's element block */
class DispatchCallback(factory: ClientFactory, kind: Int) : (kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder): Unit = standIn()
}

object MapHelpers {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun getValue(map: Map<*, *>, key: Any?): Any? = (map as Map<Any?, Any?>).getValue(key)
}

/** kotlinx.serialization.json's decoding error message with its offset and input */
object ErrorMessages {
    @JvmStatic
    fun format(offset: Int, message: String, path: Any?, input: Any?, hint: Any?): String = standIn()
}

/** kotlinx.serialization.json's JsonDecodingException */
class SchemaException(message: String) : kotlinx.serialization.SerializationException(message)

/** kotlin's EmptyMap */
object EmptyMapHolder : Map<Any?, Any?> by emptyMap()

/** the preferencesDataStore delegate: its name */
class DataStoreDelegate {
    lateinit var name: String
}

/** kotlin's MatcherMatchResult */
class RegexMatch(matcher: java.util.regex.Matcher, input: CharSequence)

object TextConcat {
    @JvmStatic
    fun concat(first: String, second: Any?, third: String, fourth: Any?): String = first + second + third + fourth
}

object TextBlocks {
    @JvmStatic
    fun trimIndent(text: String): String = text.trimMargin()
}

object StringsUtil {
    /** kotlin's CharSequence.indexOf(char, startIndex) with its defaults mask */
    @JvmStatic
    fun indexOf(text: CharSequence, char: Char, startIndex: Int, mask: Int): Int = text.indexOf(char, startIndex)

    @JvmStatic
    fun indexOfAny(text: CharSequence, chars: CharArray, startIndex: Int, ignoreCase: Boolean): Int =
        text.indexOfAny(chars, startIndex, ignoreCase)
}

object JobHelpers {
    @JvmStatic
    fun cancel(job: kotlinx.coroutines.Job, cause: java.util.concurrent.CancellationException?) = job.cancel(cause)
}
