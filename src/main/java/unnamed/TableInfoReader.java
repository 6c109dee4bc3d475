/*
 * Reads a table's schema through Room and runs a suspend block to completion on the calling
 * thread.
 */
package unnamed;

import androidx.room.util.TableInfo;
import androidx.sqlite.SQLiteConnection;

public final class TableInfoReader {
    public static TableInfo read(SQLiteConnection connection, String tableName) {
        return TableInfo.read(connection, tableName);
    }

    /** Runs a suspend block on this thread until it completes (kotlinx runBlocking). */
    public static void run(Object block) {
        try {
            // block must be a Function2 suspend lambda, or the cast throws ClassCastException.
            kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    (kotlin.jvm.functions.Function2) block);
        } catch (InterruptedException interrupted) {
            // Restores the interrupt flag before rethrowing, so code up the stack still sees the
            // interruption.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(interrupted);
        }
    }
}
