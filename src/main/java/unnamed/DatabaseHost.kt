/*
 * Shorter local name for Room's RoomDatabase base class.
 */
package unnamed

typealias DatabaseHost = androidx.room.RoomDatabase
