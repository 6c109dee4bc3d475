package unnamed;

/**
 * Shared instance whose serializer() always returns the same k41.d object.
 */
public final class SerializerHolder {

    public static final SerializerHolder INSTANCE = new SerializerHolder();

    public final md2 serializer() {
        return k41.d;
    }

    /** The companion of a second class that shared this name. */
    public static final class Model
{
    /**
     * Always returns the same shared serializer instance.
     */
    public final ModelSerializer serializer() {
        return HolderSerializer.INSTANCE;
    }
}
}
