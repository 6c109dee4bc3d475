package unnamed;

public final class SessionHolder {

    public final DatabaseHost config;
    /**
     * Each holder gets its own cache, built with 3, and it is never replaced.
     */
    public final SessionCache cache = new SessionCache(3);

    public SessionHolder(DatabaseHost databaseHost) {
        this.config = databaseHost;
    }
}
