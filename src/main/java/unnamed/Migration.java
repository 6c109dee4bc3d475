/*
 * Base for a schema migration from startVersion to endVersion. A subclass overrides one of the two
 * migrate overloads. By default the connection overload forwards a SupportSQLiteConnection to the
 * database overload, which throws unless overridden.
 */
package unnamed;

import androidx.room.driver.SupportSQLiteConnection;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.NotImplementedError;

public abstract class Migration {
    public final int endVersion;
    public final int startVersion;

    /**
     * Arguments are taken in the order start, then end.
     */
    public Migration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    /**
     * Always throws NotImplementedError unless a subclass overrides it.
     */
    public void migrate(SupportSQLiteDatabase db) {
        db.getClass();
        throw new NotImplementedError("Migration functionality with a SupportSQLiteDatabase (without a provided SQLiteDriver) requires overriding the migrate(SupportSQLiteDatabase) function.");
    }

    public void migrate(SQLiteConnection connection) {
        connection.getClass();
        // Only a SupportSQLiteConnection can be passed on to the SupportMigrationDb overload. Any other
        // connection throws unless this method is overridden.
        if(!(connection instanceof SupportSQLiteConnection)) {
            throw new NotImplementedError("Migration functionality with a provided SQLiteDriver requires overriding the migrate(SQLiteConnection) function.");
        }
        // Unwraps the connection's database and calls the other overload, which throws unless a
        // subclass overrides it.
        this.migrate(((SupportSQLiteConnection)connection).getDb());
    }
}
