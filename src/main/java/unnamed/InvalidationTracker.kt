/*
 * Package-local name for Room's InvalidationTracker, which follows changes to tables.
 */
package unnamed

typealias InvalidationTracker = androidx.room.InvalidationTracker
