/*
 * Names a suspend function with no arguments that returns any value.
 */
package unnamed

typealias SuspendProducer = suspend () -> Any?
