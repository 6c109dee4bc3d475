/*
 * Shared singleton that returns the serializer for the configuration type.
 */
package unnamed;

public final class ConfigCompanion {
    public static final ConfigCompanion INSTANCE = new ConfigCompanion();

    public final TypeSerializer serializer() {
        return ConfigSerializer.INSTANCE;
    }
}
