/*
 * Encodes a Method as its plain string value. Decoding looks the string up in the companion's
 * knownMethods map and returns the matching StandardMethod. An unknown string is wrapped in Custom
 * instead, so unknown names are kept rather than rejected.
 */
package unnamed;

import java.util.Map;

public final class MethodSerializer implements Serializer {

    public static final MethodSerializer INSTANCE = new MethodSerializer();
    public static final MethodDescriptor descriptor =
            DescriptorFactory.create("io.modelcontextprotocol.kotlin.sdk.types.Method");

    @Override
    public Object deserialize(Decoder decoder) {
        String str = decoder.decodeString();
        MethodCompanion companion = Method.Companion;
        str.getClass();
        Map map = (Map) MethodCompanion.knownMethods.getValue();
        StandardMethod named = (StandardMethod) map.get(str);
        return named != null ? named : new Custom(str);
    }

    @Override
    public void serialize(SerialEncoder encoder, Object value) {
        Method method = (Method) value;
        method.getClass();
        encoder.encodeString(method.getValue());
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

}
