package unnamed;

/**
 * Compile stand-in for a library type that RoomQueryLambda's library labels name.
 */
public interface SessionConfigOwner {
    Session getSession();

    interface Session {
        Config getConfig();
    }

    interface Config {
        SessionAttributes getAttributes();
    }
}
