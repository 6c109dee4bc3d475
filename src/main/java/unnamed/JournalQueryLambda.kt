/*
 * Runs one raw SQL query on a connection to fetch the oldest pending journal rows. It binds the
 * PENDING status and the limit, then maps each result row to a RoomJournalEntity by looking up its
 * columns by name.
 */
package unnamed

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.plantree.history.RoomJournalEntity
import kotlin.coroutines.Continuation

/**
 * Reads the oldest [limit] pending journal rows, in sequence order.
 */
class JournalQueryLambda(
    private val limit: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (SQLiteConnection) -> List<RoomJournalEntity> {
    override suspend fun invoke(connection: SQLiteConnection): List<RoomJournalEntity> {
        // The status and limit are bound parameters, not text spliced into the SQL; in SQLite a
        // limit of 0 returns no rows.
        val statement = connection.prepare("SELECT * FROM journal WHERE status = ? ORDER BY sequence LIMIT ?")
        try {
            statement.bindText(1, JournalCommand.PENDING)
            statement.bindLong(2, limit.toLong())
            val rows = ArrayList<RoomJournalEntity>()
            while (statement.step()) rows.add(readRow(statement))
            return rows
        } finally {
            statement.close()
        }
    }

    private fun readRow(s: SQLiteStatement): RoomJournalEntity {
        // Each lookup scans the column names in a line, and a name that is absent makes first
        // throw NoSuchElementException.
        fun col(name: String) = (0 until s.getColumnCount()).first { s.getColumnName(it) == name }
        fun text(name: String) = col(name).let { if (s.isNull(it)) null else s.getText(it) }
        fun long(name: String) = col(name).let { if (s.isNull(it)) null else s.getLong(it) }
        // Values read with !! are required, so a NULL in them throws NullPointerException; the
        // nullable columns pass null through.
        return RoomJournalEntity(
            s.getLong(col("sequence")), text("commandId")!!, long("indexInCommand")!!.toInt(), text("treeId")!!,
            text("nodeId")!!, text("eventType")!!, text("parentId"), text("afterNodeId"), text("lexorank"), text("text"),
            long("longValue"), long("intValue")?.toInt(), long("weekDaysMask")?.toInt(), long("effectiveDay"),
            long("scheduledDay"), long("occurredAt")!!, long("readyAt")!!, text("status")!!, text("errorCode"),
        )
    }
}
