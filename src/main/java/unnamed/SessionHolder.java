/*
 * Suspending access to the journal table, with each operation handed to DatabaseRunner.perform
 * along with the Room database and the caller's continuation. Queries use prepared lambdas with
 * the flags true, false. Inserts, deletes and updates pass false, true and build their statement
 * inline. Rows are keyed by sequence and grouped by commandId. Insertion goes through a
 * SessionCache, which returns the new row's id.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteStatement;

import app.plantree.history.RoomJournalEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class SessionHolder {

    public final RoomDatabase config;
    public final SessionCache cache = new SessionCache(3);

    public SessionHolder(RoomDatabase databaseHost) {
        this.config = databaseHost;
    }

    public Object loadAll(Continuation<? super List<RoomJournalEntity>> continuation) {
        return DatabaseRunner.INSTANCE.perform(config, true, false, new RoomQueryLambda(2, null, 5), continuation);
    }

    public Object getMaxSequence(Continuation<? super Long> continuation) {
        return DatabaseRunner.INSTANCE.perform(config, true, false, new RoomQueryLambda(2, null, 6), continuation);
    }

    public Object loadBatch(String commandId, Continuation<? super List<RoomJournalEntity>> continuation) {
        return DatabaseRunner.INSTANCE.perform(config, true, false, new PlanTreeQueryLambda(commandId, null, 6), continuation);
    }

    /**
     * Returns the sequence that SQLite assigned to the new row.
     */
    public Object insert(RoomJournalEntity entity, Continuation<? super Long> continuation) {
        return DatabaseRunner.INSTANCE.perform(config, false, true,
                (Function2) (connection, c) -> cache.insertAndReturnId((androidx.sqlite.SQLiteConnection) connection, entity), continuation);
    }

    public Object delete(long sequence, Continuation<? super Unit> continuation) {
        return DatabaseRunner.INSTANCE.perform(config, false, true, (Function2) (connection, c) -> {
            // Each write prepares its own statement and closes it in finally, so a failing step
            // still releases it.
            SQLiteStatement statement = ((androidx.sqlite.SQLiteConnection) connection).prepare("DELETE FROM journal WHERE sequence = ?");
            try {
                statement.bindLong(1, sequence);
                // A sequence with no matching row deletes nothing and raises no error.
                statement.step();
                return Unit.INSTANCE;
            } finally {
                statement.close();
            }
        }, continuation);
    }

    /**
     * Pending rows not yet ready at [latest] become ready then, so a later command never waits
     * behind an earlier text edit.
     */
    public Object prune(long latest, Continuation<? super Unit> continuation) {
        return DatabaseRunner.INSTANCE.perform(config, false, true, (Function2) (connection, c) -> {
            // With latest 100, a pending row ready at 150 is moved to 100. A row ready at 80, or
            // one with another status, is left as is.
            SQLiteStatement statement = ((androidx.sqlite.SQLiteConnection) connection).prepare("UPDATE journal SET readyAt = ? WHERE status = ? AND readyAt > ?");
            try {
                statement.bindLong(1, latest);
                statement.bindText(2, JournalCommand.PENDING);
                statement.bindLong(3, latest);
                statement.step();
                return Unit.INSTANCE;
            } finally {
                statement.close();
            }
        }, continuation);
    }

    /**
     * Quarantines every row of the command with the error code; quarantined rows are never
     * replayed.
     */
    public Object reject(String commandId, String errorCode, Continuation<? super Unit> continuation) {
        return DatabaseRunner.INSTANCE.perform(config, false, true, (Function2) (connection, c) -> {
            // The statement has no status condition, so rows of the command in any state are
            // changed. The new error code replaces any earlier one.
            SQLiteStatement statement = ((androidx.sqlite.SQLiteConnection) connection).prepare("UPDATE journal SET status = ?, errorCode = ? WHERE commandId = ?");
            try {
                statement.bindText(1, JournalCommand.QUARANTINED);
                statement.bindText(2, errorCode);
                statement.bindText(3, commandId);
                statement.step();
                return Unit.INSTANCE;
            } finally {
                statement.close();
            }
        }, continuation);
    }
}
