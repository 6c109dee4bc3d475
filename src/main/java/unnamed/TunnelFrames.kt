package unnamed

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.reflect.KClass
import okio.Buffer
import okio.ByteString

/** The relay tunnel's frame: a stream id (0 for the session's own frames) and one payload. */
class ProtocolFrame(
    @JvmField val streamId: Long = 0L,
    @JvmField val hello: Hello? = null,
    @JvmField val settings: SessionSettings? = null,
    @JvmField val request: RequestHead? = null,
    @JvmField val requestData: DataChunk? = null,
    @JvmField val requestEnd: End? = null,
    @JvmField val response: ResponseHead? = null,
    @JvmField val responseData: DataChunk? = null,
    @JvmField val responseEnd: End? = null,
    @JvmField val windowUpdate: WindowUpdate? = null,
    @JvmField val cancel: Cancel? = null,
    @JvmField val goAway: GoAway? = null,
) {
    /** A stream's cancel for a passed time limit. */
    constructor(id: Long, timeout: TimeoutReason) : this(streamId = id, cancel = timeout)

    companion object {
        @JvmField
        val ADAPTER = FrameAdapter()
    }
}

class FrameAdapter : MessageAdapter<ProtocolFrame>(
    ProtocolFrame::class,
    listOf(
        field(1, INT64) { it.streamId }, field(2, Hello.ADAPTER) { it.hello }, field(3, SessionSettings.ADAPTER) { it.settings },
        field(4, RequestHead.ADAPTER) { it.request }, field(5, DataChunk.ADAPTER) { it.requestData }, field(6, End.ADAPTER) { it.requestEnd },
        field(7, ResponseHead.ADAPTER) { it.response }, field(8, DataChunk.ADAPTER) { it.responseData }, field(9, End.ADAPTER) { it.responseEnd },
        field(10, WindowUpdate.ADAPTER) { it.windowUpdate }, field(11, Cancel.ADAPTER) { it.cancel }, field(12, GoAway.ADAPTER) { it.goAway },
    ),
    { ProtocolFrame(it.get(1, 0L), it[2], it[3], it[4], it[5], it[6], it[7], it[8], it[9], it[10], it[11], it[12]) },
) {
    /** Writes [frame] into [sink]'s writer. */
    fun encode(sink: ByteSink, frame: ProtocolFrame) = encode(sink.writer, frame)
}

/** The relay's hello: protocol version, the tunnel session, its name, the streams it opens at once. */
class Hello(@JvmField val version: Int, @JvmField val sessionId: String, @JvmField val clientName: String, @JvmField val maxStreams: Int, @JvmField val accepted: Boolean) {
    companion object {
        val ADAPTER = MessageAdapter(
            Hello::class,
            listOf(field(1, INT32) { it.version }, field(2, STRING) { it.sessionId }, field(3, STRING) { it.clientName }, field(4, INT32) { it.maxStreams }, field(5, BOOL) { it.accepted }),
        ) { Hello(it.get(1, 0), it.get(2, ""), it.get(3, ""), it.get(4, 0), it.get(5, false)) }
    }
}

/** The tunnel session's limits, sizes in bytes and times in milliseconds. */
class SessionSettings(
    @JvmField val sessionId: String, @JvmField val maxStreams: Int, @JvmField val maxFrameSize: Int, @JvmField val chunkSize: Int,
    @JvmField val maxBodySize: Int, @JvmField val pingIntervalMillis: Int, @JvmField val idleTimeoutMillis: Int,
    @JvmField val connectTimeoutMillis: Int, @JvmField val requestTimeoutMillis: Int,
) {
    companion object {
        val ADAPTER = MessageAdapter(
            SessionSettings::class,
            listOf(
                field(1, STRING) { it.sessionId }, field(2, INT32) { it.maxStreams }, field(3, INT32) { it.maxFrameSize }, field(4, INT32) { it.chunkSize },
                field(5, INT32) { it.maxBodySize }, field(6, INT32) { it.pingIntervalMillis }, field(7, INT32) { it.idleTimeoutMillis },
                field(8, INT32) { it.connectTimeoutMillis }, field(9, INT32) { it.requestTimeoutMillis },
            ),
        ) { SessionSettings(it.get(1, ""), it.get(2, 0), it.get(3, 0), it.get(4, 0), it.get(5, 0), it.get(6, 0), it.get(7, 0), it.get(8, 0), it.get(9, 0)) }
    }
}

/** An MCP client's request as the relay forwards it, with the grant it came with. */
class RequestHead(
    @JvmField val method: String, @JvmField val path: String, @JvmField val requestId: String, @JvmField val contentLength: Long?,
    @JvmField val token: AccessToken?, @JvmField val headers: List<Header>,
) {
    companion object {
        val ADAPTER = MessageAdapter(
            RequestHead::class,
            listOf(
                field(1, STRING) { it.method }, field(2, STRING) { it.path }, field(3, STRING) { it.requestId }, field(4, INT64) { it.contentLength },
                field(5, AccessToken.ADAPTER) { it.token }, field(6, Header.ADAPTER, repeated = true) { it.headers },
            ),
        ) { RequestHead(it.get(1, ""), it.get(2, ""), it.get(3, ""), it[4], it[5], it.get(6, emptyList())) }
    }
}

/** The grant a request came with: its account, client, grant id and scopes. */
class AccessToken(@JvmField val value: String, @JvmField val clientId: String, @JvmField val sessionId: String, @JvmField val scopes: Set<String>) {
    companion object {
        val ADAPTER = MessageAdapter(
            AccessToken::class,
            listOf(field(1, STRING) { it.value }, field(2, STRING) { it.clientId }, field(3, STRING) { it.sessionId }, field(4, STRING, repeated = true) { it.scopes.toList() }),
        ) { AccessToken(it.get(1, ""), it.get(2, ""), it.get(3, ""), it.get<List<String>>(4, emptyList()).toSet()) }
    }
}

/** An HTTP header; [unknownFields] are those a newer peer sent. */
class Header(@JvmField val name: String, @JvmField val value: String, @JvmField val unknownFields: ByteString = ByteString.EMPTY) {
    companion object {
        val ADAPTER = MessageAdapter(Header::class, listOf(field(1, STRING) { it.name }, field(2, STRING) { it.value })) {
            Header(it.get(1, ""), it.get(2, ""))
        }
    }
}

class ResponseHead(@JvmField val status: Int, @JvmField val headers: List<Header>, @JvmField val contentLength: Long?, @JvmField val unknownFields: ByteString = ByteString.EMPTY) {
    companion object {
        val ADAPTER = MessageAdapter(
            ResponseHead::class,
            listOf(field(1, INT32) { it.status }, field(2, Header.ADAPTER, repeated = true) { it.headers }, field(3, INT64) { it.contentLength }),
        ) { ResponseHead(it.get(1, 0), it.get(2, emptyList()), it[3]) }
    }
}

class DataChunk(@JvmField val data: ByteString) {
    companion object {
        val ADAPTER = MessageAdapter(DataChunk::class, listOf(field(1, BYTES) { it.data })) { DataChunk(it.get(1, ByteString.EMPTY)) }
    }
}

/** The end of a request's or response's body. */
class End(@JvmField val unknownFields: ByteString = ByteString.EMPTY) {
    companion object {
        val ADAPTER = MessageAdapter(End::class, emptyList()) { End() }
    }
}

/** More room for [increment] bytes of the stream's body in [direction]. */
open class WindowUpdate(@JvmField val direction: Direction, @JvmField val increment: Int) {
    companion object {
        val ADAPTER = MessageAdapter(WindowUpdate::class, listOf(field(1, Direction.DESCRIPTOR) { it.direction }, field(2, INT32) { it.increment })) {
            WindowUpdate(it.get(1, Direction.DIRECTION_UNSPECIFIED), it.get(2, 0))
        }
    }
}

open class Cancel(@JvmField val reason: CancelReason) {
    companion object {
        val ADAPTER = MessageAdapter(Cancel::class, listOf(field(1, CancelReason.ADAPTER) { it.reason })) {
            Cancel(it.get(1, CancelReason.CANCEL_REASON_UNSPECIFIED))
        }
    }
}

/** The peer leaves the tunnel; a draining one lets running streams finish within [drainMillis]. */
class GoAway(@JvmField val reason: GoAwayReason, @JvmField val drainMillis: Int) {
    companion object {
        val ADAPTER = MessageAdapter(GoAway::class, listOf(field(1, GoAwayReason.ADAPTER) { it.reason }, field(2, INT32) { it.drainMillis })) {
            GoAway(it.get(1, GoAwayReason.GO_AWAY_REASON_UNSPECIFIED), it.get(2, 0))
        }
    }
}

/** A window update as [DirectionCodec] reads it, with the fields a newer peer sent. */
class DirectionMessage(direction: Direction, @JvmField val value: Int, private val unknownFields: UnknownFieldSet) : WindowUpdate(direction, value) {
    fun a() = unknownFields
}

/** A cancel as [CancelMessageCodec] reads it, with the fields a newer peer sent. */
class CancelMessage(reason: CancelReason, val unknownFields: UnknownFieldSet) : Cancel(reason)

/** A message's fields that this build does not know, as read. */
class UnknownFieldSet(@JvmField val bytes: ByteString) {
    val serializedSize get() = bytes.size

    fun c() = bytes.size
}

enum class CancelReason(override val value: Int) : WireEnum {
    CANCEL_REASON_UNSPECIFIED(0), CLIENT_CLOSED(1), TIMEOUT(2), UPSTREAM_ERROR(3), LIMIT_EXCEEDED(4);

    companion object {
        @JvmField
        val ADAPTER = EnumDescriptor(CancelReason::class, CANCEL_REASON_UNSPECIFIED)

        @JvmField
        val CODEC = ADAPTER
    }
}

enum class GoAwayReason(override val value: Int) : WireEnum {
    GO_AWAY_REASON_UNSPECIFIED(0), DRAINING(1), REPLACED(2), UNAUTHORIZED(3);

    companion object {
        @JvmField
        val ADAPTER = EnumDescriptor(GoAwayReason::class, GO_AWAY_REASON_UNSPECIFIED)
    }
}

/** Wire's adapter of an enum of this protocol; a number it does not know reads as [identity]. */
class EnumDescriptor<E>(type: KClass<E>, identity: E) :
    EnumAdapter<E>((type as? KClassOf<E>)?.kotlinClass ?: type, Syntax.PROTO_3, identity) where E : Enum<E>, E : WireEnum {
    private val values = ((type as? KClassOf<E>)?.kotlinClass ?: type).java.enumConstants

    override fun fromValue(value: Int): E? = values.firstOrNull { it.value == value }

    // The adapter's reads and writes as the recovered codecs name them.
    fun read(reader: Reader): E = c(wn3(reader.reader))

    fun c(reader: wn3): E = try {
        decode(reader.reader)
    } catch (unknown: EnumConstantNotFoundException) {
        throw fl3(unknown.value)
    }

    @Suppress("UNCHECKED_CAST")
    fun write(sink: ByteSink, tag: Int, value: Any?) = encodeWithTag(sink.writer, tag, value as E)

    fun f(sink: ByteSink, tag: Int, value: Any?) = write(sink, tag, value)

    @Suppress("UNCHECKED_CAST")
    fun writeWithLength(writer: Writer, tag: Int, value: Any?) = encodeWithTag(writer.writer, tag, value as E)

    fun g(writer: xj5, tag: Int, value: Any?) = writeWithLength(Writer(writer.writer), tag, value)

    @Suppress("UNCHECKED_CAST")
    fun computeSize(tag: Int, value: Any?) = encodedSizeWithTag(tag, value as E)

    fun i(tag: Int, value: Any?) = computeSize(tag, value)
}

/** A message field: its tag, its Wire adapter and its value in a message (null when absent). */
class FrameField<M>(val tag: Int, val adapter: ProtoAdapter<Any>, val repeated: Boolean, val get: (M) -> Any?)

@Suppress("UNCHECKED_CAST")
fun <M> field(tag: Int, adapter: ProtoAdapter<*>, repeated: Boolean = false, get: (M) -> Any?) =
    FrameField(tag, adapter as ProtoAdapter<Any>, repeated, get)

val INT32 = ProtoAdapter.INT32
val INT64 = ProtoAdapter.INT64
val BOOL = ProtoAdapter.BOOL
val STRING = ProtoAdapter.STRING
val BYTES = ProtoAdapter.BYTES

/** The decoded values of a message by tag; a repeated field's are a list. */
class FieldValues(private val values: Map<Int, Any?>) {
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(tag: Int): T? = values[tag] as T?

    fun <T> get(tag: Int, default: T): T = get<T>(tag) ?: default
}

/** The Wire adapter of a message of this protocol, from its fields; [build] makes the message from decoded values. */
open class MessageAdapter<M : Any>(type: KClass<M>, private val fields: List<FrameField<M>>, private val build: (FieldValues) -> M) :
    ProtoAdapter<M>(FieldEncoding.LENGTH_DELIMITED, type, null, Syntax.PROTO_3) {
    private fun M.each(action: (FrameField<M>, Any) -> Unit) = fields.forEach { f ->
        when (val value = f.get(this)) {
            null -> {}
            is List<*> -> value.forEach { action(f, it!!) }
            else -> action(f, value)
        }
    }

    override fun encodedSize(value: M): Int {
        var size = 0
        value.each { f, v -> size += f.adapter.encodedSizeWithTag(f.tag, v) }
        return size
    }

    override fun encode(writer: ProtoWriter, value: M) = value.each { f, v -> f.adapter.encodeWithTag(writer, f.tag, v) }

    override fun decode(reader: ProtoReader): M {
        val values = HashMap<Int, Any?>()
        reader.forEachTag { tag ->
            val f = fields.firstOrNull { it.tag == tag }
            try {
                when {
                    f == null -> reader.readUnknownField(tag)
                    f.repeated -> (values.getOrPut(tag) { ArrayList<Any>() } as MutableList<Any>).add(f.adapter.decode(reader))
                    else -> values[tag] = f.adapter.decode(reader)
                }
            } catch (unknown: EnumConstantNotFoundException) {
                // An enum number this build does not know leaves the field at its identity.
            }
        }
        return build(FieldValues(values))
    }

    override fun redact(value: M) = value
}

/** A frame's encoder: Wire's writer, whose bytes [finish] moves into [buffer]. */
class ByteSink {
    val writer = ReverseProtoWriter()

    @JvmField
    var buffer: ByteBuffer2? = null

    fun finish() {
        buffer = ByteBuffer2().also {
            writer.writeTo(it.bytes)
            it.size = it.bytes.size
        }
    }

    /** Writes a message's unknown fields as they were read (the codecs' names for Wire's writeBytes). */
    fun readUtf8(unknownFields: UnknownFieldSet) = writer.writeBytes(unknownFields.bytes)

    fun y(unknownFields: UnknownFieldSet) = readUtf8(unknownFields)
}

/** A byte buffer that keeps its [size] as a field. */
class ByteBuffer2 {
    val bytes = Buffer()

    @JvmField
    var size = 0L

    fun writeAll(other: ByteBuffer2) {
        bytes.writeAll(other.bytes)
        size = bytes.size
        other.size = 0L
    }

    fun readByteArray(count: Long): ByteArray = bytes.readByteArray(count).also { size = bytes.size }
}

object Reflection {
    @JvmField
    val factory = ReflectionFactory()
}

class ReflectionFactory {
    fun b(type: Class<*>): unnamed.KClass<*> = KClassOf(type.kotlin)

    fun <T : Any> getOrCreateKotlinClass(type: Class<T>): unnamed.KClass<T> = KClassOf(type.kotlin)

    /** property0 of a synthetic property reference copy: not served here */
    fun property0(reference: PropertyReference0): ReflectedCallable =
        throw UnsupportedOperationException("property reference copy")
}

/** A Kotlin class reference as [unnamed.KClass]. */
class KClassOf<T : Any>(val kotlinClass: KClass<T>) : unnamed.KClass<T>, KClass<T> by kotlinClass
