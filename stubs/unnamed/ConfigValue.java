package unnamed;

/**
 * Compile stand-in for a library type that RoomQueryLambda's library labels name.
 */
public abstract class ConfigValue {
    public final int error;

    public ConfigValue(int error) {
        this.error = error;
    }
}
