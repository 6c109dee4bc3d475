/*
 * Gives kotlinx CoroutineScope the shorter name BlockScope, adding no behaviour.
 */
package unnamed

typealias BlockScope = kotlinx.coroutines.CoroutineScope
