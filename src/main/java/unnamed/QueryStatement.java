package unnamed;

/**
 * A statement tied to the database it was created for; i and str go to BaseStatement.
 */
public final class QueryStatement extends BaseStatement {
    public final QueryDatabase database;

    public QueryStatement(QueryDatabase sqlDatabase, int i, String str) {
        super(i, str);
        this.database = sqlDatabase;
    }
}
