/*
 * Returns the shared IntegerSchemaSerializer instance on every call.
 */
package unnamed;

public final class SerializerHolder2 {
    public final Serializer serializer() {
        return IntegerSchemaSerializer.INSTANCE;
    }
}
