package unnamed;

/**
 * Shared instance whose serializer() always returns the same k41.d object.
 */
public final class SerializerHolder {

    public static final SerializerHolder INSTANCE = new SerializerHolder();

    public final md2 serializer() {
        return k41.d;
    }
}
