/*
 * Each call returns JsonRpcNotificationSerializer.INSTANCE as the md2 serializer.
 */
package unnamed;

public final class SerializerProvider {

    public final md2 serializer() {
        return JsonRpcNotificationSerializer.INSTANCE;
    }
}
