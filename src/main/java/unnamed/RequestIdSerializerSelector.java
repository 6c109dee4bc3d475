/*
 * Picks a serializer for a k72 element. A k82 whose k() is true gets vx3's serializer; one that
 * l72.f reads as a Long gets sx3's; anything else goes to o83.v with an error prefix.
 */
package unnamed;

/**
 * Determines which request id serializer to use based on the provided element.
 */
public final class RequestIdSerializerSelector extends b72 {

    public static final RequestIdSerializerSelector INSTANCE = new RequestIdSerializerSelector(hv3.a.b(wx3.class));

    @Override
    public final md2 g(k72 content) {

        if (content instanceof k82 primitive) {
            if (primitive.k()) {
                return (md2) vx3.Companion.serializer();
            }
        }

        if (content instanceof k82 value) {
            Long number = null;
            try {
                number = l72.f(value);
            } catch (i72 ignored) {
            }
            if (number != null) {
                return (md2) sx3.Companion.serializer();
            }
        }

        o83.v(content, "Invalid RequestId type: ");
        return null;
    }

    public RequestIdSerializerSelector(KClass type) {
        super(type);
    }

}
