// Compile stand-ins for what the recovered MCP SDK model copies (ur2, ToolExecution, Tools,
// NumberId and the serializer holders) name under invented names: kotlinx.serialization's
// @Serializable and serializers, the generated companions, the model's parts, and Kotlin's lazy().
// They only let the copies compile; calling them throws.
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

class i65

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
