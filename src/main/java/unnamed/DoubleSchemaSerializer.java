/*
 * Serializer for a schema object with six named elements, all marked optional in a descriptor that
 * is built once when the class loads. Decoding reads elements in whatever order the decoder
 * reports them, records which ones appeared in a bit mask and passes that mask to the i11
 * constructor. Encoding writes the five nullable fields only when they are set or when the encoder
 * asks for all of them, and always writes the type string.
 */
package unnamed;

public final class DoubleSchemaSerializer implements fo1 {
    public static final DoubleSchemaSerializer INSTANCE = new DoubleSchemaSerializer();
    private static final n84 descriptor;

    static {
        // The count 6 matches the six k calls below, whose order fixes the element indices 0 to 5
        // used when decoding and encoding.
        rf3 builder = new rf3("io.modelcontextprotocol.kotlin.sdk.types.DoubleSchema", INSTANCE, 6);
        builder.k("title", true);
        builder.k("description", true);
        builder.k("minimum", true);
        builder.k("maximum", true);
        builder.k("default", true);
        builder.k("type", true);
        descriptor = builder;
    }

    @Override // unnamed.fo1
    public Object a(sr0 decoder) {
        n84 desc = DoubleSchemaSerializer.descriptor;
        cd0 composite = decoder.d(desc);
        boolean reading = true;
        String title = null;
        String description = null;
        Double minimum = null;
        Double maximum = null;
        Double defaultValue = null;
        String type = null;
        // One bit per element that was present in the input
        int seenMask = 0;
        while (reading) {
            int index = composite.l(desc);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    title = (String) composite.k(desc, 0, im4.a, title);
                    seenMask |= 1;
                    break;
                case 1:
                    description = (String) composite.k(desc, 1, im4.a, description);
                    seenMask |= 2;
                    break;
                case 2:
                    minimum = (Double) composite.k(desc, 2, j11.a, minimum);
                    seenMask |= 4;
                    break;
                case 3:
                    maximum = (Double) composite.k(desc, 3, j11.a, maximum);
                    seenMask |= 8;
                    break;
                case 4:
                    defaultValue = (Double) composite.k(desc, 4, j11.a, defaultValue);
                    seenMask |= 16;
                    break;
                case 5:
                    type = composite.q(desc, 5);
                    seenMask |= 32;
                    break;
                default:
                    // Any index outside -1 to 5 goes to o91.b, and the method then returns null
                    // without calling composite.b.
                    o91.b(index);
                    return null;
            }
        }
        composite.b(desc);
        // For example, input holding only title and type leaves seenMask at 1 | 32 = 33, with the
        // other four fields null.
        return new i11(seenMask, title, description, minimum, maximum, defaultValue, type);
    }

    @Override // unnamed.fo1
    public md2[] b() {
        im4 stringSerializer = im4.a;
        // The order matches the element indices: the first five are wrapped by p22.w, while type
        // at index 5 uses the plain string serializer.
        return new md2[]{p22.w(stringSerializer), p22.w(stringSerializer), p22.w(j11.a), p22.w(j11.a), p22.w(j11.a), stringSerializer};
    }

    @Override // unnamed.fo1
    public void c(y61 encoder, Object obj) {
        i11 value = (i11) obj;
        value.getClass();
        n84 desc = DoubleSchemaSerializer.descriptor;
        dd0 composite = encoder.d(desc);
        // When composite.f(desc) is true, each nullable field is written even if it is null;
        // otherwise null fields are left out.
        if (composite.f(desc) || value.a != null) {
            composite.w(desc, 0, im4.a, value.a);
        }
        if (composite.f(desc) || value.b != null) {
            composite.w(desc, 1, im4.a, value.b);
        }
        if (composite.f(desc) || value.c != null) {
            composite.w(desc, 2, j11.a, value.c);
        }
        if (composite.f(desc) || value.d != null) {
            composite.w(desc, 3, j11.a, value.d);
        }
        if (composite.f(desc) || value.e != null) {
            composite.w(desc, 4, j11.a, value.e);
        }
        // type is written unconditionally, with no null or default check.
        composite.q(desc, 5, value.f);
        composite.b(desc);
    }

    @Override // unnamed.fo1
    public n84 d() {
        return descriptor;
    }
}
