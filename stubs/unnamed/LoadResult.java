package unnamed;

/**
 * Compile stand-in for a library type that RoomQueryLambda's library labels name.
 */
public interface LoadResult {
}
