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
    /**
     * Each holder gets its own cache, built with 3, and it is never replaced.
     */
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
            SQLiteStatement statement = ((androidx.sqlite.SQLiteConnection) connection).prepare("DELETE FROM journal WHERE sequence = ?");
            try {
                statement.bindLong(1, sequence);
                statement.step();
                return Unit.INSTANCE;
            } finally {
                statement.close();
            }
        }, continuation);
    }
}
