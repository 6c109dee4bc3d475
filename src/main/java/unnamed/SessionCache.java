/*
 * A Room insert adapter for journal rows. createQuery supplies the statement, and bind fills its
 * 19 placeholders from one RoomJournalEntity. Placeholder n in the query matches bind index n, so
 * a column added or reordered in one place must change in the other.
 */
package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import app.plantree.history.RoomJournalEntity;

/**
 * Inserts journal rows. A sequence of 0 is bound as NULL, so SQLite assigns the next sequence.
 */
public final class SessionCache extends EntityInsertAdapter<RoomJournalEntity> {
    public final int kind;

    public SessionCache(int kind) {
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // INSERT OR ABORT makes a constraint conflict fail this statement instead of replacing the
        // existing row.
        return "INSERT OR ABORT INTO `journal` (`sequence`,`commandId`,`indexInCommand`,`treeId`,`nodeId`,`eventType`,`parentId`,`afterNodeId`,`lexorank`,`text`,`longValue`,`intValue`,`weekDaysMask`,`effectiveDay`,`scheduledDay`,`occurredAt`,`readyAt`,`status`,`errorCode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    protected void bind(SQLiteStatement statement, RoomJournalEntity entity) {
        // The sequence is always bound as a long. Zero is passed through unchanged, and the
        // query's nullif turns it into NULL.
        statement.bindLong(1, entity.getSequence());
        statement.bindText(2, entity.getCommandId());
        statement.bindLong(3, entity.getIndexInCommand());
        statement.bindText(4, entity.getTreeId());
        statement.bindText(5, entity.getNodeId());
        statement.bindText(6, entity.getEventType());
        // Nullable text columns go through the helper below, which binds SQL NULL for a null
        // value.
        bindText(statement, 7, entity.getParentId());
        bindText(statement, 8, entity.getAfterNodeId());
        bindText(statement, 9, entity.getLexorank());
        bindText(statement, 10, entity.getText());
        // Nullable numbers are widened to long, so an Integer weekDaysMask of 5 is bound as 5L and
        // a null one as NULL.
        bindLong(statement, 11, entity.getLongValue());
        bindLong(statement, 12, entity.getIntValue());
        bindLong(statement, 13, entity.getWeekDaysMask());
        bindLong(statement, 14, entity.getEffectiveDay());
        bindLong(statement, 15, entity.getScheduledDay());
        // occurredAt and readyAt are bound directly, so their getters are expected to give
        // non-null values.
        statement.bindLong(16, entity.getOccurredAt());
        statement.bindLong(17, entity.getReadyAt());
        statement.bindText(18, entity.getStatus());
        bindText(statement, 19, entity.getErrorCode());
    }

    /**
     * Binds the string, or SQL NULL when it is null.
     */
    private static void bindText(SQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, value);
        }
    }

    /**
     * Accepts any Number and binds its longValue, or SQL NULL when it is null.
     */
    private static void bindLong(SQLiteStatement statement, int index, Number value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value.longValue());
        }
    }
}
