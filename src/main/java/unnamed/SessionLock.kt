/*
 * A local name for the kotlinx coroutines Mutex.
 */
package unnamed

typealias SessionLock = kotlinx.coroutines.sync.Mutex
