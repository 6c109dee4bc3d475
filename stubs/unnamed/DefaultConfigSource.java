package unnamed;

/**
 * Compile stand-in for a library type that RoomQueryLambda's library labels name.
 */
public final class DefaultConfigSource implements ConfigSource {
    public static final DefaultConfigSource INSTANCE = new DefaultConfigSource();
}
