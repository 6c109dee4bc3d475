/*
 * Another name for kotlinx.coroutines' Job, a cancellable unit of running work.
 */
package unnamed

typealias QueuedJob = kotlinx.coroutines.Job
