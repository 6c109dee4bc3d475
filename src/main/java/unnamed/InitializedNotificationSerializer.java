/*
 * Converts InitializedNotification to and from a two-element structure: params at index 0, which
 * may be null, and method at index 1. deserialize reads elements in the order the decoder reports
 * them until it gets -1. It records which elements it saw in a bitmask that goes to the
 * InitializedNotification constructor along with the values. serialize skips a null params unless
 * the encoder asks for defaults, and always writes method. The descriptor built in the static
 * block fixes the names and indexes both directions rely on.
 */
package unnamed;

public final class InitializedNotificationSerializer implements GeneratedSerializer {

    public static final InitializedNotificationSerializer INSTANCE = new InitializedNotificationSerializer();
    private static final SerialDescriptor descriptor;

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        boolean hasNext = true;
        // Bit 1 means params was read and bit 2 means method was read; seeing only method gives 2,
        // and seeing both gives 3.
        int currentIndex = 0;
        Params params = null;
        Method method = null;

        while (hasNext) {
            int index = composite.decodeElementIndex(serialDescriptor);
            switch (index) {
                case -1:
                    hasNext = false;
                    break;
                case 0:
                    params = (Params) composite.decodeNullableSerializableElement(
                            serialDescriptor, 0, ParamsSerializer.INSTANCE, params);
                    currentIndex |= 1;
                    break;
                case 1:
                    method = (Method) composite.decodeSerializableElement(
                            serialDescriptor, 1, MethodSerializer.INSTANCE, method);
                    currentIndex |= 2;
                    break;
                default:
                    // An index other than 0 or 1 is reported through
                    // SerializationErrors.unknownIndex, after which the method returns null.
                    SerializationErrors.unknownIndex(index);
                    return null;
            }
        }

        composite.endStructure(serialDescriptor);
        return new InitializedNotification(currentIndex, params, method);
    }

    @Override
    public Serializer[] childSerializers() {
        // Order matches the element indexes; params is wrapped as nullable.
        return new Serializer[]{
                ObjectsUtil.nullable(ParamsSerializer.INSTANCE),
                MethodSerializer.INSTANCE
        };
    }

    @Override
    public void serialize(SerialEncoder encoder, Object value) {
        InitializedNotification notification = (InitializedNotification) value;
        notification.getClass();
        Params params = notification.params;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder composite = encoder.beginStructure(serialDescriptor);

        if (composite.shouldEncodeElementDefault(serialDescriptor) || params != null) {
            composite.encodeNullableSerializableElement(
                    serialDescriptor, 0, ParamsSerializer.INSTANCE, params);
        }

        composite.encodeSerializableElement(
                serialDescriptor, 1, MethodSerializer.INSTANCE, notification.method);
        composite.endStructure(serialDescriptor);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        PluginDescriptor pluginDescriptor = new PluginDescriptor(
                "io.modelcontextprotocol.kotlin.sdk.types.InitializedNotification",
                INSTANCE,
                2
        );
        // Elements are registered in index order, params then method, each with the flag true; the
        // count 2 passed above matches the two elements.
        pluginDescriptor.addElement("params", true);
        pluginDescriptor.addElement("method", true);
        descriptor = pluginDescriptor;
    }

}
