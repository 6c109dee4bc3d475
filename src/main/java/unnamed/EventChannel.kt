/*
 * Names a kotlinx.coroutines SendChannel of any element type EventChannel here.
 */
package unnamed

typealias EventChannel = kotlinx.coroutines.channels.SendChannel<*>
