/*
 * Singleton whose serializer method returns the shared ModelSerializers.serializer.
 */
package unnamed;

public final class SerializersHolder {

    public static final SerializersHolder INSTANCE = new SerializersHolder();

    public Serializer serializer() {
        return ModelSerializers.serializer;
    }

}
