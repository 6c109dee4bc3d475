/*
 * Shorter name for WorkManager's internal exception for a stopped worker.
 */
package unnamed

typealias WorkStoppedException = androidx.work.impl.WorkerStoppedException
