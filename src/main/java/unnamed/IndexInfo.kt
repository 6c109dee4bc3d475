/*
 * Package-local name for Room's TableInfo.Index, the description of one table index.
 */
package unnamed

typealias IndexInfo = androidx.room.util.TableInfo.Index
