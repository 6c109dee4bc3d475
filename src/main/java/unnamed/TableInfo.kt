/*
 * Short name in this package for Room's table schema description.
 */
package unnamed

typealias TableInfo = androidx.room.util.TableInfo
