/*
 * Package-local name for the kotlinx.coroutines Job, the handle of a launched coroutine.
 */
package unnamed

typealias Joinable = kotlinx.coroutines.Job
