/*
 * Gives kotlinx.coroutines Job the local name EngineJob in this package.
 */
package unnamed

typealias EngineJob = kotlinx.coroutines.Job
