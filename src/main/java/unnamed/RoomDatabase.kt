/*
 * A local name for Room's RoomDatabase, interchangeable with that type.
 */
package unnamed

typealias RoomDatabase = androidx.room.RoomDatabase
