// Compile stand-ins for kotlin-reflect internals that HistoryUtils' type-system copy names under
// shrunk names: the ClassicTypeSystemContext interface (mc2), its type markers, its DefaultImpls
// helpers (ec2) and the type factories it calls. kotlin-reflect has these classes, but not under
// these names and members, so they only let the copy compile; calling them throws.
package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlinx.coroutines.CoroutineStart

private fun standIn(): Nothing = throw UnsupportedOperationException("kotlin-reflect stand-in")

/** KotlinTypeMarker */
interface pi2

/** TypeArgumentListMarker */
interface l15

/** RigidTypeMarker */
interface rg4 : pi2, l15

/** SimpleTypeMarker */
interface q04 : rg4

/** UnwrappedType; N0_2 is unwrap() */
interface v65 : pi2 {
    fun N0_2(): v65
}

/** SimpleType, a class: R its arguments, e0 attributes, l0 member scope, m0 constructor, p0
 *  isMarkedNullable, q0 and u0 refine, t0 and w0_2 makeNullableAsSpecified, x0_2
 *  replaceAttributes; N0_2 (unwrap) is the type itself */
abstract class pg4 : q04, v65, li2 {
    override fun N0_2(): v65 = this
    abstract fun R(): List<*>
    abstract fun e0(): n15
    abstract fun l0(): dx2
    abstract fun m0(): s15
    abstract fun p0(): Boolean
    abstract fun q0(refiner: qi2): li2
    abstract fun t0(nullable: Boolean): v65
    abstract fun u0(refiner: qi2): v65
    abstract fun w0_2(nullable: Boolean): pg4
    abstract fun x0_2(attributes: n15): pg4
}

/** TypeAttributes, MemberScope, TypeConstructor (s15; j20 CapturedTypeConstructor) and
 *  KotlinTypeRefiner */
interface n15
interface dx2
interface s15
interface j20 : s15
interface qi2

/** FlexibleType; l is its lower bound */
interface ug1 : v65 {
    val l: pg4
}

/** FlexibleTypeMarker */
interface xg1 : pi2

/** DefinitelyNotNullTypeMarker; l is the original type */
interface du {
    val l: rg4?
}

/** TypeConstructorMarker */
interface t15

/** TypeParameterMarker */
interface n25

/** TypeArgumentMarker */
interface m15

/** TypeVariance */
interface c35

/** CapturedTypeMarker */
interface m20

/** NewCapturedType */
interface g20 : m20

/** CaptureStatus */
interface b20

/** CapturedTypeConstructorMarker */
interface l20

/** StubTypeMarker */
interface p53 : pi2

/** KotlinType */
interface li2

/** TypeSubstitutorMarker; g0 is also kotlinx's launch, as WorkConstraintsTrackers names it */
interface yr0 {
    companion object {
        @JvmStatic
        fun g0(scope: kotlinx.coroutines.CoroutineScope, context: Any?, start: Any?, block: Any?, mask: Int): bj4 = standIn()

        /** launch, as the CIO engine starts its selector's close */
        @JvmStatic
        fun f0(scope: Any?, context: mi0, start: CoroutineStart, block: Any?): Any? = standIn()
    }
}

/** TypeCheckerState */
interface q15

/** KotlinBuiltIns */
interface rg2

/** TypeAttributeMarker lookup result */
interface l25

/** a type-system lookup key */
interface ru3

/** A named type-system entry */
interface lc2

/** ArgumentList */
class ge : ArrayList<Any?>(), l15

/** TypeConstructor: u() is getSupertypes() */
interface l85 {
    fun u(): List<v65>
}

/** ClassDescriptor: a() is getTypeConstructor() */
interface a00 {
    fun a(): l85
}

/** A named type-system entry, built by kind from a name */
class t3(val kind: Int, val name: String) : lc2

/** TypeIntersector */
class h25 {
    fun b(types: List<*>): pg4 = standIn()

    companion object {
        @JvmField
        val a = h25()
    }
}

/** FlexibleTypesKt */
object hk0 {
    @JvmStatic
    fun N(type: v65): pg4 = standIn()
}

/** KotlinTypeFactory; its i is the stdlib's checkRadix, under the same shrunk name, and the class
 *  is also the base of the stdlib's file helpers (FilesKt) */
open class wa0(unused: Int) {
    companion object {
        @JvmStatic
        fun B(lowerBound: pg4, upperBound: pg4): v65 = standIn()

        @JvmStatic
        fun i(radix: Int): Int {
            require(radix in Character.MIN_RADIX..Character.MAX_RADIX) { "radix $radix was not in valid range" }
            return radix
        }
    }
}

/** KotlinTypeKt; also kotlin's intercepted() and Intrinsics' null check, as ProviderWrapper names them */
object id {
    @JvmStatic
    fun z(type: v65): Boolean = standIn()

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun intercept(continuation: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Any?> =
        ContinuationIntercepts.intercepted(continuation as kotlin.coroutines.Continuation<Any?>)

    @JvmStatic
    fun requireNonNull(value: Any?) {
        checkNotNull(value)
    }
}

/** ErrorUtils */
object k91 {
    @JvmStatic
    fun a(kind: ErrorScopeKind, throwing: Boolean, arguments: Array<String>): dx2 =
        ErrorTypes.createErrorType(kind, throwing, *arguments)

    @JvmStatic
    fun c(kind: ErrorTypeKind, arguments: Array<String>): pg4 = standIn()
}

/** error reporting of the type-system helpers */
object o83 {
    @JvmStatic
    fun n(message: StringBuilder, type: kotlin.reflect.KClass<*>): Unit = standIn()

    /** a serialization failure whose message is the prefix and the value (working) */
    @JvmStatic
    fun v(value: Any?, prefix: String): Unit = throw kotlinx.serialization.SerializationException(prefix + value)

    /** the CIO engine's refusal of a request it has no capability for */
    @JvmStatic
    fun o(): Unit = standIn()
}

/** the supertypes of a class, by its KClass */
object dc2 {
    @JvmField
    val r: MutableMap<KClass<*>, Any?> = HashMap()
}

/** Annotation flags of the metadata reader */
object fx0 {
    @JvmField
    var d: Int = 1
}

interface b52

interface hu3 : b52

class g44(val value: hu3)

/** ClassicTypeSystemContext */
interface mc2 {
    fun A(q: q04, q1: q04): Boolean
    fun B(t: t15, i: Int): n25
    fun C(t: t15): Boolean
    fun D(t: t15, t1: t15): Boolean
    fun F(q: q04): Boolean
    fun G(q: q04): Boolean
    fun H(q: q04): Boolean
    fun I(q: q04, i: Int): m15?
    fun J(n: n25): c35
    fun K(pi: pi2): Boolean
    fun L(q: q04)
    fun M(pi: pi2): xg1?
    fun N(pi: pi2): q04
    fun O(m: m20): pi2
    fun P(pi: pi2): t15
    fun Q(t: t15): Collection<*>
    fun R(t: t15): Boolean
    fun S(q: q04): t15
    fun T(m: m20): b20
    fun U(pi: pi2): Boolean
    fun V(pi: pi2): Boolean
    fun W(t: t15): Boolean
    fun X(q: q04): q04
    fun Y(pi: pi2): q04?
    fun Z(q: q04): m20?
    fun a(pi: pi2): pi2
    fun a0(t: t15): Boolean
    fun b(n: n25, t: t15): Boolean
    fun b0(li: li2): pg4?
    fun c(ru: ru3): l25?
    fun c0(m: m20): Boolean
    fun d(q: q04)
    fun d0(t: t15): Boolean
    fun e0(q: q04): Boolean
    fun g_2(q: q04): q04?
    fun g0(l: l15, i: Int): m15?
    fun h_2(xg: xg1): q04?
    fun i_2(xg: xg1): q04?
    fun i0(t: t15): Boolean
    fun j(t: t15): Int
    fun j0(pi: pi2, i: Int): m15
    fun k(pi: pi2): Int
    fun k0(q: q04): Boolean
    fun l(m: m20): Boolean
    fun m(pi: pi2): q04
    fun m0(pi: pi2): Boolean
    fun n(rg: rg4): m20?
    fun n0(pi: pi2): Boolean
    fun o0(q: q04, t: t15)
    fun p(m: m15): Boolean
    fun p0(q: q04): l15
    fun q(l: l15): Int
    fun q0(q: q04): yr0
    fun r(m: m15): c35
    fun r0(rg: rg4, rg1: rg4): v65
    fun s0(pi: pi2): pi2
    fun t(pi: pi2)
    fun u(m: m15): pi2
    fun v(t: t15): Boolean
    fun w(m: m20): l20
    fun w0(q: q04): Collection<*>
    fun x(list: ArrayList<v65>): pi2?
    fun x0(pi: pi2): Boolean
    fun y(pi: pi2): m15
    fun z(l: l20): m15
    fun h(xg: xg1): pg4?
    fun i(xg: xg1): pg4?
    fun g(q: q04): pg4?
}

/** DFS.Neighbors */
interface vc0 {
    fun s(o: Any): Iterable<*>
}

/** ClassicTypeSystemContext.DefaultImpls */
object ec2 {
    @JvmStatic fun b(t: t15, t1: t15): Boolean = standIn()
    @JvmStatic fun b0(t: t15): Boolean = standIn()
    @JvmStatic fun c(pi: pi2): Int = standIn()
    @JvmStatic fun c0(t: t15): Boolean = standIn()
    @JvmStatic fun C(pi: pi2, i: Int): m15 = standIn()
    @JvmStatic fun d(q: q04): l15 = standIn()
    @JvmStatic fun d0(pi: pi2): Boolean = standIn()
    @JvmStatic fun e(context: mc2, rg: rg4): m20? = standIn()
    @JvmStatic fun e0(t: t15): Boolean = standIn()
    @JvmStatic fun f(q: q04): du? = standIn()
    @JvmStatic fun f0(q: q04): Boolean = standIn()
    @JvmStatic fun g(pi: pi2): xg1? = standIn()
    @JvmStatic fun h(pi: pi2): q04? = standIn()
    @JvmStatic fun h(li: li2): pg4? = standIn()
    @JvmStatic fun i(pi: pi2): m15 = standIn()
    @JvmStatic fun i0(m: m20): Boolean = standIn()
    @JvmStatic fun I(t: t15, i: Int): n25 = standIn()
    @JvmStatic fun k(q: q04): q04 = standIn()
    @JvmStatic fun k0(m: m15): Boolean = standIn()
    @JvmStatic fun l(m: m20): b20 = standIn()
    @JvmStatic fun l0(q: q04): Unit = standIn()
    @JvmStatic fun m0(q: q04): Unit = standIn()
    @JvmStatic fun M(context: mc2, m: m15): pi2 = standIn()
    @JvmStatic fun M0(context: mc2, q: q04): yr0 = standIn()
    @JvmStatic fun O0(t: t15): Collection<*> = standIn()
    @JvmStatic fun p0(xg: xg1): pg4? = standIn()
    @JvmStatic fun P(m: m15): c35 = standIn()
    @JvmStatic fun Q(n: n25): c35 = standIn()
    @JvmStatic fun q0(m: m20): pi2 = standIn()
    @JvmStatic fun s0(pi: pi2): pi2 = standIn()
    @JvmStatic fun S(n: n25, t: t15): Boolean = standIn()
    @JvmStatic fun t0(t: t15): Int = standIn()
    @JvmStatic fun u(context: mc2, rg: rg4, rg1: rg4): v65 = standIn()
    @JvmStatic fun U(q: q04, q1: q04): Boolean = standIn()
    @JvmStatic fun V(t: t15): Boolean = standIn()
    @JvmStatic fun V0(m: m20): l20 = standIn()
    @JvmStatic fun W(t: t15): Boolean = standIn()
    @JvmStatic fun W0(q: q04): t15 = standIn()
    @JvmStatic fun X(t: t15): Boolean = standIn()
    @JvmStatic fun X0(xg: xg1): pg4? = standIn()
    @JvmStatic fun x0(context: mc2, q: q04): Collection<*> = standIn()
    @JvmStatic fun Y(t: t15): Boolean = standIn()
    @JvmStatic fun Y0(context: mc2, pi: pi2): pi2 = standIn()
    @JvmStatic fun Z(pi: pi2): Boolean = standIn()
    @JvmStatic fun Z0(q: q04, b: Boolean): pg4? = standIn()
    @JvmStatic fun z0(l: l20): m15 = standIn()
}

/** ReflectKotlinClass, as ProviderWrapper's class finder names it */
class LoadedClass

/** ReflectKotlinClass.Factory: loadProvider is create */
object ProviderLoader {
    @JvmStatic
    fun loadProvider(klass: Class<*>): LoadedClass? = standIn()
}

/** a kotlin-metadata protobuf message with a repeated field: items, count, and bitField0's has-bits */
class MetadataHolder {
    @JvmField val items: Iterable<*> = emptyList<Any?>()
    @JvmField val bitField0: Int = 0
    @JvmField val count: Int = 0
}

/** the builder of the metadata protobuf's Item (Item.toBuilder) */
class ItemBuilder {
    @JvmField var bitField0: Int = 0
    @JvmField var enabled: Boolean = false

    fun buildPartial(): Item = standIn()
}

/** protobuf's UninitializedMessageException */
class UninitializedException : RuntimeException()

// kotlin-reflect parts named by MultiTypeHolder: AdditionalClassPartsProvider.None's members,
// FlexibleTypeDeserializer.ThrowException, the Java type attributes of RawProjectionComputer
/** AdditionalClassPartsProvider: emptyList is getSupertypes, emptyCollectionFor getFunctions,
 *  emptyNamesFor getFunctionsNames, emptyNames getConstructors */
interface DeclarationScope : ClassPartsProvider {
    fun emptyList(classItem: ClassItem): Collection<*>
    fun emptyCollectionFor(name: RelativeName, classItem: ClassItem): Collection<*>
    fun emptyNamesFor(classItem: ClassItem): Collection<*>
    fun emptyNames(classItem: ClassItem): Collection<*>
}

/** a kotlin-reflect source whose type must not be asked for */
interface TypeSource {
    fun getUnsupportedValue(): TypeRef
}

/** FlexibleTypeDeserializer: createUnsupportedBinding is create */
interface sn4 {
    fun createUnsupportedBinding(owner: BindingOwner, name: String, lowerBound: SimpleTypeRef, upperBound: SimpleTypeRef): TypeRef
}

/** ProtoBuf.Type */
class BindingOwner

/** JavaTypeFlexibility */
enum class FlexibilityKind { INFLEXIBLE, FLEXIBLE_UPPER_BOUND, FLEXIBLE_LOWER_BOUND }

/** JavaTypeAttributes: resolved is isRaw, usage the flexibility; copyWith is copy$default */
class TypeUsageInfo {
    @JvmField val resolved: Boolean = false
    @JvmField val usage: FlexibilityKind = FlexibilityKind.INFLEXIBLE

    companion object {
        @JvmStatic
        fun copyWith(info: TypeUsageInfo, flexibility: FlexibilityKind, raw: Boolean, visited: Any?, defaultType: Any?, mask: Int): TypeUsageInfo = standIn()
    }
}
