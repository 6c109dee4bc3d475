/*
 * Reads and writes JSON-RPC notifications as a three-element structure of method, params and
 * jsonrpc, using one descriptor built in the static block. Decoding gathers each element into a
 * local plus a presence mask and hands both to JsonRpcNotificationData; encoding writes the
 * elements in index order.
 */
package unnamed;

public final class JsonRpcNotificationSerializer implements Serializer {
    public static final JsonRpcNotificationSerializer INSTANCE = new JsonRpcNotificationSerializer();
    private static final n84 descriptor;

    static {
        // method is added with false and params and jsonrpc with true, which fixes indexes 0, 1
        // and 2 for the reads and writes below.
        rf3 pluginGeneratedSerialDescriptor = new rf3("io.modelcontextprotocol.kotlin.sdk.types.JSONRPCNotification", INSTANCE, 3);
        pluginGeneratedSerialDescriptor.k("method", false);
        pluginGeneratedSerialDescriptor.k("params", true);
        pluginGeneratedSerialDescriptor.k("jsonrpc", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final Object a(sr0 decoder) {
        n84 serialDescriptor = descriptor;
        cd0 beginStructure = decoder.d(serialDescriptor);
        int i2 = 1;
        String str = null;
        Content content = null;
        String str2 = null;
        int i3 = 0;
        // Indexes may arrive in any order until -1 ends the structure; each one sets a mask bit, 1
        // for method, 2 for params and 4 for jsonrpc, so input carrying only method gives mask 1.
        while (i2 != 0) {
            int decodeElementIndex = beginStructure.l(serialDescriptor);
            if (decodeElementIndex == -1) {
                i2 = 0;
            } else if (decodeElementIndex == 0) {
                str = beginStructure.q(serialDescriptor, 0);
                i3 |= 1;
            } else if (decodeElementIndex == 1) {
                content = (Content) beginStructure.k(serialDescriptor, 1, p72.a, content);
                i3 |= 2;
            } else if (decodeElementIndex != 2) {
                // An index outside 0 to 2 goes to throwUnknownIndex.
                SerializationUtil.throwUnknownIndex(decodeElementIndex);
                return null;
            } else {
                str2 = beginStructure.q(serialDescriptor, 2);
                i3 |= 4;
            }
        }
        beginStructure.b(serialDescriptor);
        return new JsonRpcNotificationData(i3, str, content, str2);
    }

    @Override
    public final md2[] childSerializers() {
        // Child serializers follow descriptor index order, and only params is nullable.
        md2 paramsSerializer = Requirements.nullable(p72.a);
        return new md2[]{im4.a, paramsSerializer, im4.a};
    }

    @Override
    public final void c(y61 encoder, Object obj) {
        JsonRpcNotificationData jsonRpcNotificationData = (JsonRpcNotificationData) obj;
        jsonRpcNotificationData.getClass();
        n84 serialDescriptor = descriptor;
        dd0 beginStructure = encoder.d(serialDescriptor);
        String str = jsonRpcNotificationData.method;
        Content content = jsonRpcNotificationData.params;
        beginStructure.q(serialDescriptor, 0, str);
        // params is written when it is non-null or when beginStructure.f(descriptor) returns true;
        // method and jsonrpc are written every time.
        if (beginStructure.f(serialDescriptor) || content != null) {
            beginStructure.w(serialDescriptor, 1, p72.a, content);
        }
        beginStructure.q(serialDescriptor, 2, jsonRpcNotificationData.jsonrpc);
        beginStructure.b(serialDescriptor);
    }

    @Override
    public final n84 d() {
        return descriptor;
    }
}
