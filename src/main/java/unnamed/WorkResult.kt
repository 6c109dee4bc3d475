/*
 * Shorter name for the result a WorkManager worker's doWork returns.
 */
package unnamed

typealias WorkResult = androidx.work.ListenableWorker.Result
