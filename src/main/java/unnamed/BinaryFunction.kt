/*
 * Names a Kotlin two-argument function over nullable values BinaryFunction, nothing more.
 */
package unnamed

typealias BinaryFunction = kotlin.jvm.functions.Function2<Any?, Any?, Any?>
