/*
 * Pairs a BaseStatement's int and string with a Reuse database.
 */
package unnamed;

public final class QueryStatement extends BaseStatement {
    public final Reuse database;

    public QueryStatement(Reuse sqlDatabase, int i, String str) {
        super(i, str);
        this.database = sqlDatabase;
    }
}
