/*
 * Local alias for WorkManager's internal WorkConstraintsTracker.
 */
package unnamed

typealias ConstraintWatcher = androidx.work.impl.constraints.WorkConstraintsTracker
