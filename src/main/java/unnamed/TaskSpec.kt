/*
 * Short name in this package for WorkManager's stored work description.
 */
package unnamed

typealias TaskSpec = androidx.work.impl.model.WorkSpec
