/*
 * Gives androidx.sqlite's SQLiteConnection the name SqlDatabase; nothing more.
 */
package unnamed

typealias SqlDatabase = androidx.sqlite.SQLiteConnection
