/*
 * Set.plus returns a new set with the element added and leaves the input set unchanged.
 */
package unnamed

/** Kotlin's Set.plus(element). */
object SetOperations {
    @JvmStatic
    fun <T> plus(set: Set<T>, element: T): Set<T> = set + element
}
