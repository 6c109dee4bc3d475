package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkTypeConverters;

public final class CloseUtils {
    public static int getColumnIndexOrThrow(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }

    /** WorkManager's stored value of a work state. */
    public static int stateToInt(WorkInfo.State state) {
        return WorkTypeConverters.stateToInt(state);
    }

    public static void addSuppressed(Throwable error, Throwable suppressed) {
        error.addSuppressed(suppressed);
    }

    /** Closes [closeable]; a failure while closing is added to [cause] when there is one. */
    public static void closeSuppressed(java.io.Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }

    /** Kotlin's closeFinally: closes [closeable]; a failure while closing is added to [cause] when there is one. */
    public static void closeFinally(java.io.Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
