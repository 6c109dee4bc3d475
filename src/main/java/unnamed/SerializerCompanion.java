/*
 * Singleton whose serializer() returns the shared default TypeSerializer.
 */
package unnamed;

public final class SerializerCompanion {
    public static final SerializerCompanion INSTANCE = new SerializerCompanion();

    public final TypeSerializer serializer() {
        return Serializers.DEFAULT;
    }
}
