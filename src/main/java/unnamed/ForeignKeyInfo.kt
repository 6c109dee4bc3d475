/*
 * Gives Room's table-info foreign key type a shorter name here.
 */
package unnamed

typealias ForeignKeyInfo = androidx.room.util.TableInfo.ForeignKey
