/*
 * A local name for Room's RoomOpenDelegate, interchangeable with that type.
 */
package unnamed

typealias RoomOpenDelegate = androidx.room.RoomOpenDelegate
