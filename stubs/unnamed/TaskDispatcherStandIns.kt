// Compile stand-ins for the library internals that TaskDispatcher's merged copies name under
// invented names: kotlinx.serialization's descriptor builder, descriptors and object, polymorphic and
// triple serializers, a coroutines channel's close cause, Room's invalidation-tracker start, ktor's
// call-handler holder, engine shutdown hook and cancellable session, ktor-network-tls's ClientHello
// writing (packet builder, cipher suites, signature algorithms, named curves, point formats) and a
// stream owner. They only let the copy compile; calling them throws.
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope

private fun standIn(): Nothing = throw UnsupportedOperationException("library stand-in")

class StateValue

interface Descriptor {
    fun getName(): String
    fun getElementName(index: Int): String
    fun getElementDescriptor(index: Int): Descriptor
}

interface DescriptorSource {
    val descriptor: Descriptor
}

class DescriptorBuilder {
    @JvmField var annotations: List<*>? = null

    companion object {
        @JvmStatic
        fun element(builder: DescriptorBuilder, name: String, descriptor: Descriptor?): Unit = standIn()

        @JvmStatic
        fun element(builder: DescriptorBuilder, name: String, descriptor: SerialDescriptor?): Unit = standIn()
    }
}

class AnnotationHolder {
    @JvmField var annotations: List<*>? = null
}

object TypeDescriptors {
    @JvmField val NAME: Descriptor? = null
}

object DescriptorKinds {
    @JvmField val VALUE: Any? = null
}

object Lists {
    @JvmField val EMPTY: List<Any?> = emptyList()
}

object Factories {
    @JvmStatic
    fun buildDescriptor(name: String, kind: Any?, elements: Array<Descriptor>): Descriptor = standIn()

    @JvmStatic
    fun cancellation(message: String, cause: Throwable): CancellationException = standIn()
}

class PolymorphicSchema(@JvmField val baseClass: KClass<*>)

class TripleSchema(
    @JvmField val first: DescriptorSource,
    @JvmField val second: DescriptorSource,
    @JvmField val third: DescriptorSource,
)

class ClosedCause(cause: CancellationException)

/** A source whose close needs no checked exception. */
fun interface QuietCloseable {
    fun close()
}

class ChannelHandle(@JvmField val source: QuietCloseable) {
    @JvmField var closeCause: ClosedCause? = null
}

class InvalidationTrackerInit(host: Any?, connection: Any?, completion: Continuation<*>?, kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = standIn()
}

interface ResultHandler {
    /** also the result step of RepoSyncCoroutine */
    companion object {
        fun handle(result: Any?): Unit = standIn()
    }
}

class HandlerHolder {
    @JvmField var handler: ResultHandler? = null
}

/** ktor's Application: its receive and send pipelines and its call pipeline's intercept */
class ServerContext {
    @JvmField val receivePipeline: io.ktor.server.request.ApplicationReceivePipeline? = null
    @JvmField val sendPipeline: io.ktor.server.response.ApplicationSendPipeline? = null

    fun intercept(stage: Stage, block: Any?): Unit = standIn()
}

class ShutdownHook() : Thread() {
    constructor(stop: TaskRunner) : this()
}

interface CancellableTask {
    fun cancel()

    /** kotlinx's Job.cancel(cause) */
    fun cancel(cause: CancellationException?): Unit = standIn()
}

class StreamOwner(@JvmField val stream: QuietCloseable)

open class PacketBuilder {
    fun writeShort(value: Short): Unit = standIn()
    fun writeByte(value: Byte): Unit = standIn()
    fun writePacket(packet: Packet): Unit = standIn()
}

object PacketWriter {
    @JvmStatic
    fun writeBytes(builder: PacketBuilder, bytes: ByteArray, offset: Int, length: Int): Unit = standIn()
}

object PacketSizes {
    @JvmStatic
    fun remaining(packet: Packet): Long = standIn()
}

/** ktor's text writing into a packet (writeText), and kotlinx.serialization.json's writer (write) */
open class TextWriter {
    open fun write(text: String): Unit = standIn()

    companion object {
        @JvmStatic
        fun writeText(builder: PacketBuilder, text: CharSequence, from: Int, mask: Int): Unit = standIn()
    }
}

class TlsConfig(@JvmField val cipherSuites: Any?, @JvmField val serverName: Any?)

class HandshakeClient(@JvmField val config: TlsConfig, @JvmField val clientRandom: ByteArray)

class SuiteInfo(@JvmField val code: Short)

class AlgorithmCode(@JvmField val code: Byte)

class SignaturePair(@JvmField val hash: AlgorithmCode, @JvmField val sign: AlgorithmCode)

object SignatureAlgorithms {
    @JvmField val SUPPORTED: List<SignaturePair> = emptyList()
}

class CurveInfo(@JvmField val code: Short)

object NamedCurves {
    @JvmField val SUPPORTED: List<CurveInfo> = emptyList()
}

class PointFormatInfo(@JvmField val code: Byte)

object PointFormats {
    @JvmField val SUPPORTED: List<PointFormatInfo> = emptyList()
}
