/*
 * Gives Room's TableInfo.Column the name ColumnInfo, adding no behaviour.
 */
package unnamed

typealias ColumnInfo = androidx.room.util.TableInfo.Column
