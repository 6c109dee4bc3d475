/*
 * Runs one SQL statement on the connection through androidx.sqlite's execSQL helper.
 */
package unnamed

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL as executeSql

fun execSQL(connection: SQLiteConnection, sql: String) = connection.executeSql(sql)
