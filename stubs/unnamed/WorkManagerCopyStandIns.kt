// Compile stand-ins for the WorkManager internals that the recovered copies of its classes name
// under invented names: Operation.State's base. They only let the copies compile; calling them
// throws.
package unnamed

private fun standIn(): Nothing = throw UnsupportedOperationException("library stand-in")

/** WorkManager's Operation.State (its constructor is not public there) */
abstract class OperationState

/** WorkManager's NetworkRequestCompat: a is the NetworkRequest */
class h33(@JvmField val a: Any?)

/** WorkManager's NetworkType */
enum class n33 { NOT_REQUIRED }

/** Kotlin's EmptySet under its shrunk name */
object w61 {
    @JvmField
    val k: Set<Any?> = emptySet()
}
