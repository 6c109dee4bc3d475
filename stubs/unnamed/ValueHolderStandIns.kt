// Compile stand-ins for the library internals that ValueHolder's merged copies name under invented
// names: kotlin-reflect's class-header annotation visitor and names, ktor's URL-decoded parameters
// builder and event registry (lock-free listener list), DataStore protobuf's schema factory, rope
// balancer and group writing (as ProviderWrapper names it), Crashlytics' settings parser and
// cached-report sender, Lottie's trim paths, AndroidX's window insets controller, Wire's options,
// kotlinx.serialization's JsonPrimitive and JsonElement serializers and companions, and the
// callbacks ValueHolder implements for them. They only let the copies compile; calling the
// throwing ones throws.
package unnamed

import android.graphics.Path
import android.view.View
import io.ktor.http.encodeURLParameter
import java.io.Flushable
import java.nio.charset.Charset
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.reflect.KClass
import kotlinx.coroutines.CompletableDeferred

private fun standIn(): Nothing = throw UnsupportedOperationException("library stand-in")

/** kotlin-reflect KotlinJvmBinaryClass.AnnotationArgumentVisitor */
interface Handler {
    fun onAttach(name: RelativeName, classId: KotlinClassId, entryName: RelativeName)
    fun setProperty(name: RelativeName, argument: Any?)
    fun createHandler(classId: KotlinClassId, name: RelativeName): Handler?
    fun onClassLiteral(name: RelativeName, literal: ClassLiteral)
    fun createArrayHandler(name: RelativeName): ArrayHandler?
    fun onEnd()
}

/** kotlin-reflect AnnotationArrayArgumentVisitor */
interface ArrayHandler

/** kotlin-reflect CollectStringArrayAnnotationVisitor, for the d1 and d2 arrays */
class ArrayCollector(owner: Any?, kind: Int) : ArrayHandler

/** kotlin-reflect ClassLiteralValue */
class ClassLiteral

/** kotlin-reflect ReadKotlinClassHeaderAnnotationVisitor */
class HeaderReader {
    var kind: Kind? = null
    var version: IntArray? = null
    var extraText: String? = null
    var extraInt: Int = 0
}

/** kotlin-reflect KotlinClassHeader.Kind */
enum class Kind {
    UNKNOWN;

    companion object {
        val byId: Map<Int, Kind> get() = standIn()
    }
}

/** kotlin-reflect Name */
class RelativeName(@JvmField val name: String) : Name {
    @JvmField val identifier: String = name
    fun asString(): String = name
    override fun equals(other: Any?): Boolean = other is RelativeName && other.name == name
    override fun hashCode(): Int = name.hashCode()
    override fun toString(): String = name

    companion object {
        @JvmStatic fun special(name: String): RelativeName = RelativeName(name)
        /** Name.identifier */
        @JvmStatic fun of(name: String): RelativeName = RelativeName(name)
    }
}

/** kotlin-reflect FqNameUnsafe */
class FqNameText(@JvmField val value: String) : FqName {
    @JvmField val text: String = value
    override fun isRoot(): Boolean = value.isEmpty()
    override fun shortName(): RelativeName = RelativeName(value.substringAfterLast('.'))
    override fun startsWith(segment: Name): Boolean = value == segment.toString() || value.startsWith("$segment.")
    fun g(): RelativeName = shortName()
    override fun equals(other: Any?): Boolean = other is FqNameText && other.value == value
    override fun hashCode(): Int = value.hashCode()
}

/** kotlin-reflect FqName */
class PackageName(value: String) {
    @JvmField val fqName = FqNameText(value)
    @JvmField val name = fqName

    fun child(name: RelativeName): PackageName =
        PackageName(if (fqName.isRoot()) name.asString() else fqName.value + "." + name.asString())

    fun parent(): PackageName = PackageName(fqName.value.substringBeforeLast('.', ""))
    fun parentPackage(): PackageName = parent()

    override fun equals(other: Any?): Boolean = other is PackageName && other.fqName == fqName
    override fun hashCode(): Int = fqName.hashCode()

    companion object {
        @JvmField val ROOT = PackageName("")
    }
}

object CharReplaceUtil {
    @JvmStatic
    fun replaceChar(value: String, old: Char, new: Char): String = value.replace(old, new)
}

/** ktor UrlDecodedParametersBuilder */
interface Builder {
    fun appendAll(name: String, values: Iterable<*>)
    fun build(): Values
    fun keySet(): Set<*>
}

typealias Values = io.ktor.http.Parameters
typealias ValuesBuilder = io.ktor.http.ParametersBuilder
typealias ValueMap = io.ktor.util.StringValues

object Decoders {
    fun decode(builder: ValuesBuilder): Values = standIn()
}

object TextEncoder {
    fun encode(value: String, spaceToPlus: Boolean): String = value.encodeURLParameter(spaceToPlus)
}

object Sizes {
    fun sizeOrDefault(values: Iterable<*>, default: Int): Int = if (values is Collection<*>) values.size else default
}

/** ktor Events: the definitions' listener lists */
class KeyedRegistry {
    /** the entries by key, as ContinuationDispatcher removes one */
    @JvmField val entries: MutableMap<Any?, Any?> = HashMap()

    fun get(key: Key): Any? = standIn()
    fun getOrCreate(key: Key, factory: HeadFactory): Any? = standIn()
}

/** ktor EventDefinition */
class Key

/** ktor's lock-free list node */
open class Node {
    @Volatile @JvmField var _next: Any? = null
    @Volatile @JvmField var _prev: Any? = null

    fun fixPrev(prev: Node): Unit = standIn()

    companion object {
        val PREV_UPDATER: AtomicReferenceFieldUpdater<Node, Any?> get() = standIn()
        val NEXT_UPDATER: AtomicReferenceFieldUpdater<Node, Any?> get() = standIn()
        val NEXT_OFFSET: Long get() = standIn()
        val PREV_OFFSET: Long get() = standIn()
    }
}

class ListHead : Node()

class ListenerNode(val listener: Callback) : Node()

class RemovedMarker

class HeadFactory(kind: Int)

/** ktor EventHandler */
interface Callback {
    fun call(event: Any?)
}

/** DataStore protobuf Protobuf / MessageInfoFactory / CompositeMessageInfoFactory / Internal */
object ProtoRuntime {
    val instance: Any? get() = standIn()
}

interface MessageInfoFactory

class Factory(kind: Int) : MessageInfoFactory {
    companion object {
        val primary: MessageInfoFactory get() = standIn()
    }
}

class CompositeFactory {
    var factories: Array<MessageInfoFactory> = emptyArray()
}

object Encodings {
    @JvmField
    val CHARSET: Charset = Charsets.UTF_8

    val charset: Charset get() = CHARSET
}

/** DataStore protobuf's MessageLite, as ProviderWrapper's group writing names it */
class Message

/** DataStore protobuf's CodedOutputStream: writeTag, and handler its writer wrapper */
class MessageWriter {
    @JvmField var handler: Any? = null

    fun writeTag(fieldNumber: Int, wireType: Int): Unit = standIn()
}

/** DataStore protobuf's Schema: encode is writeTo */
interface MessageSchema {
    fun encode(message: Message, writer: Any?)
}

/** DataStore protobuf RopeByteString */
class RopeSequence(@JvmField val left: ByteSequence, @JvmField val right: ByteSequence) : ByteSequence {
    val totalLength: Int get() = standIn()

    companion object {
        val LENGTHS: IntArray get() = standIn()
    }
}

object StringBuilders {
    fun appendBoth(builder: StringBuilder, first: String, second: String): String =
        builder.append(first).append(second).toString()
}

/** Crashlytics Settings, CurrentTimeProvider, SettingsJsonTransform and its two versions */
class Settings

class SettingsContext

interface SettingsTransform {
    fun parse(context: SettingsContext, json: org.json.JSONObject): Settings
}

class DefaultSettingsTransform(kind: Int) : SettingsTransform {
    override fun parse(context: SettingsContext, json: org.json.JSONObject): Settings = standIn()
}

class SettingsV3Transform(kind: Int) : SettingsTransform {
    override fun parse(context: SettingsContext, json: org.json.JSONObject): Settings = standIn()
}

/** Crashlytics CrashlyticsCore, CrashlyticsController and their report sending */
class CrashReporter {
    val controller: Any? get() = standIn()

    /** the background worker, as ProviderWrapper reads it */
    lateinit var settings: Any
}

class CrashController {
    lateinit var reporter: CrashReporter

    val reportSender: ReportSender get() = standIn()
    val backgroundWorker: BackgroundWorker get() = standIn()
    val completion: CompletableDeferred<Any?> get() = standIn()

    fun prepare(): Unit = standIn()

    companion object {
        val defaults: Any? get() = standIn()
    }
}

class ReportSender {
    fun sendReports(settings: Any?, executor: WorkExecutor): Unit = standIn()
}

class BackgroundWorker {
    val executor: Any? get() = standIn()

    fun submit(task: ReportTask): sn5 = standIn()
}

class WorkExecutor

/** Lottie TrimPathContent and Utils */
class TrimSegment {
    val hidden: Boolean get() = standIn()
    val start: FloatSource get() = standIn()
    val end: FloatSource get() = standIn()
    val offset: FloatSource get() = standIn()
}

interface FloatSource {
    fun floatValue(): Float
}

object PathUtils {
    val matrix: Any? get() = standIn()

    fun trim(path: Path, start: Float, end: Float, offset: Float): Unit = standIn()
}

/** AndroidX WindowInsetsControllerCompat.Impl30 and Impl20 */
class ModernViewHandle(kind: Int, view: View) {
    var view: View? = null
}

class LegacyViewHandle(kind: Int, view: View)

/** Wire's options of a generated message */
class Options(tag: Int, redacted: Boolean, packed: Boolean, label: Int, since: Int)

/** Callbacks of the merged copies: stream opening, activity check, progress and item delivery */
interface Lookup {
    fun openStream(name: String): StreamHandle
}

interface Releasable {
    fun isActive(): Boolean
}

interface Observer {
    fun onStateChanged(state: Int)
    fun onPositionChanged(position: Int)
    fun onProgress(position: Int, fraction: Float)
    fun accept(item: Item)
}

class Item {
    /** the metadata protobuf's isInitialized, as ProviderWrapper names it */
    fun isInitialized(): Boolean = standIn()

    companion object {
        @JvmStatic
        fun toBuilder(item: Item): ItemBuilder = standIn()
    }
}

class ItemSink {
    fun put(item: Item): Unit = standIn()
}

interface StreamHandle

class DefaultStreamHandle(stream: Any?) : StreamHandle

class StreamSource {
    fun open(): Any? = standIn()
}

class Pipeline {
    val sink: Flushable get() = standIn()
}

/** kotlinx.serialization's @Serializable(with = ...) */
@Retention(AnnotationRetention.RUNTIME)
annotation class SerializedWith(val with: KClass<*>)

/** kotlinx.serialization JsonElementSerializer and JsonElement.Companion */
class ContentSerializer
class ContentCompanion

/** kotlinx.serialization JsonPrimitiveSerializer and JsonPrimitive.Companion */
class ContentVariantSerializer
class ContentVariantCompanion
