/*
 * Gives kotlinx CoroutineDispatcher the shorter name BlockDispatcher, adding no behaviour.
 */
package unnamed

typealias BlockDispatcher = kotlinx.coroutines.CoroutineDispatcher
