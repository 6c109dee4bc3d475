/*
 * Package-local name for AndroidX Lifecycle.State, the current stage of a lifecycle.
 */
package unnamed

typealias LifecycleStage = androidx.lifecycle.Lifecycle.State
