/*
 * Shorthand for a Kotlin continuation that accepts any result value.
 */
package unnamed

typealias ContinuationHandle = kotlin.coroutines.Continuation<Any?>
