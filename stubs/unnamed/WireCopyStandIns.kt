// Wire's runtime as the recovered codecs (CancelMessageCodec, DirectionCodec, PackedPrimitiveArrayCodec)
// name it: the base of an adapter (MessageCodec, gl3), ProtoReader (Reader, wn3), ProtoReader32 (iu),
// ProtoWriter (Writer, xj5), FieldEncoding (xb1), Syntax (ap4), the exception of an unknown enum number
// (InvalidTagException, fl3) and the INT32 adapter (gl3.h). The readers, writers and INT32 run on
// Wire's own; the bases are not Wire adapters, so the codecs only compile.
package unnamed

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoReader32
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax

private fun standIn(): Nothing = throw UnsupportedOperationException("Wire stand-in")

@Suppress("UNUSED_PARAMETER")
abstract class MessageCodec(encoding: FieldEncoding, type: KClass<*>, syntax: Syntax, identity: Any?) {
    abstract fun read(reader: Reader): Any?

    abstract fun write(writer: ByteSink, instance: Any)

    abstract fun writeWithLength(writer: Writer, instance: Any)

    abstract fun computeSize(instance: Any): Int
}

@Suppress("UNUSED_PARAMETER")
abstract class gl3 {
    @JvmField
    val c: Syntax

    @JvmField
    val d: Any?

    constructor(encoding: FieldEncoding, type: KClass<*>, syntax: Syntax, identity: Any?) {
        c = syntax
        d = identity
    }

    /** as the packed adapters call it, with a KClass (shrunk, or the reflection factory's) and the defaults mask */
    constructor(encoding: FieldEncoding, type: Any, syntax: Syntax, identity: Any?, defaults: Int) {
        c = syntax
        d = identity
    }

    open fun b(reader: iu): Any? = c(wn3(reader.reader.asProtoReader()))

    abstract fun c(reader: wn3): Any?

    abstract fun d(writer: ByteSink, value: Any)

    abstract fun e(writer: xj5, value: Any)

    open fun f(writer: ByteSink, tag: Int, value: Any?): Unit = standIn()

    open fun g(writer: xj5, tag: Int, value: Any?): Unit = standIn()

    abstract fun h(value: Any): Int

    open fun i(tag: Int, value: Any?): Int = standIn()

    companion object {
        @JvmField
        val h = Int32Codec
    }
}

/** ProtoAdapter.INT32 */
object Int32Codec {
    fun f(writer: ByteSink, tag: Int, value: Any?) = ProtoAdapter.INT32.encodeWithTag(writer.writer, tag, value as Int?)

    fun g(writer: xj5, tag: Int, value: Any?) = ProtoAdapter.INT32.encodeWithTag(writer.writer, tag, value as Int?)

    fun i(tag: Int, value: Any?) = ProtoAdapter.INT32.encodedSizeWithTag(tag, value as Int?)
}

class Reader(@JvmField val reader: ProtoReader) {
    fun getPosition(): Long = reader.beginMessage()

    fun getTag(): Int = reader.nextTag()

    fun getField(tag: Int) = reader.readUnknownField(tag)

    fun addUnknownField(tag: Int, encoding: FieldEncoding, value: Any?) = reader.addUnknownField(tag, encoding, value)

    fun getUnknowns(mark: Long) = UnknownFieldSet(reader.endMessageAndGetUnknownFields(mark))
}

class wn3(@JvmField val reader: ProtoReader) {
    fun d(): Long = reader.beginMessage()

    fun h(): Int = reader.nextTag()

    fun o(tag: Int) = reader.readUnknownField(tag)

    fun p(): Int = reader.readVarint32()

    fun a(tag: Int, encoding: FieldEncoding, value: Any?) = reader.addUnknownField(tag, encoding, value)

    fun f(token: Long) = UnknownFieldSet(reader.endMessageAndGetUnknownFields(token))
}

/** ProtoReader32 */
class iu(@JvmField val reader: ProtoReader32) {
    fun d(): Int = reader.beginMessage()

    fun h(): Int = reader.nextTag()

    fun m(tag: Int) = reader.readUnknownField(tag)

    fun f(token: Int) = UnknownFieldSet(reader.endMessageAndGetUnknownFields(token))
}

/** FieldEncoding and Syntax, as the packed adapters name them */
object xb1 {
    @JvmField
    val LENGTH_DELIMITED = FieldEncoding.LENGTH_DELIMITED
}

object ap4 {
    @JvmField
    val PROTO_3 = Syntax.PROTO_3
}

class Writer(@JvmField val writer: ProtoWriter) {
    fun readUtf8(unknownFields: UnknownFieldSet) = writer.writeBytes(unknownFields.bytes)
}

class xj5(@JvmField val writer: ProtoWriter) {
    fun q(unknownFields: UnknownFieldSet) = writer.writeBytes(unknownFields.bytes)
}

class InvalidTagException(@JvmField val value: Int) : IllegalArgumentException("unknown enum number $value")

class fl3(@JvmField val k: Int) : IllegalArgumentException("unknown enum number $k")

/** Wire's Message as Data names it: its adapter, its unknown fields and its memoized hash code */
@Suppress("UNUSED_PARAMETER")
abstract class ProtoMessage(adapter: Any?, private val unknownFields: okio.ByteString) {
    @JvmField
    protected var memoizedHashCode = 0

    fun unknownFields() = unknownFields
}

/** Data's generated adapter, which is not here */
@Suppress("UNUSED_PARAMETER")
class DataAdapter(encoding: FieldEncoding, type: KClass<*>, syntax: Syntax, identity: Any?)
