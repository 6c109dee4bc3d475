/*
 * kotlinx.serialization serializer for Icon, with the four elements src, mimeType, sizes and theme
 * at indices 0 to 3. Deserializing reads element indices until the decoder signals the end,
 * records each element seen in a bit mask, and hands the mask and values to the Icon constructor.
 * Serializing always writes src and writes each optional element only when it is non-null or the
 * encoder asks for defaults. The serializers for sizes and theme come from slots 2 and 3 of
 * Icon.lazySerializers.
 */
package unnamed;

import java.util.List;

public final class IconSerializer implements Serializer {
    public static final IconSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        IconSerializer instance = new IconSerializer();
        INSTANCE = instance;

        // The second argument of addElement marks an element optional; src alone is required.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("io.modelcontextprotocol.kotlin.sdk.types.Icon", instance, 4);
        generatedDescriptor.addElement("src", false);
        generatedDescriptor.addElement("mimeType", true);
        generatedDescriptor.addElement("sizes", true);
        generatedDescriptor.addElement("theme", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        LazyValue[] lazySerializers = Icon.lazySerializers;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The array order must match the element indices, since index 2 is sizes and index 3 is
        // theme.
        return new KSerializer[]{stringSerializer, ObjectUtils.nullable(stringSerializer), ObjectUtils.nullable((KSerializer)lazySerializers[2].getValue()), ObjectUtils.nullable((KSerializer)lazySerializers[3].getValue())};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = IconSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        LazyValue[] lazySerializers = Icon.lazySerializers;
        boolean decoding = true;
        // Bit mask of the elements that were present
        int presentMask = 0;
        String src = null;
        String mimeType = null;
        List sizes = null;
        ThemeValue theme = null;
        while(decoding) {
            int index = composite.decodeElementIndex(descriptor);
            switch(index) {
                // -1 is the decoder's done marker, which ends the loop.
                case -1: {
                    decoding = false;
                    break;
                }
                case 0: {
                    src = composite.decodeStringElement(descriptor, 0);
                    // Each index sets its own bit: src 1, mimeType 2, sizes 4, theme 8. For
                    // example, input with only src and theme gives a mask of 9.
                    presentMask |= 1;
                    break;
                }
                case 1: {
                    // The value decoded so far is passed as the previous value, in case the same
                    // element appears twice.
                    mimeType = (String)composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, mimeType);
                    presentMask |= 2;
                    break;
                }
                case 2: {
                    sizes = (List)composite.decodeNullableSerializableElement(descriptor, 2, (KSerializer)lazySerializers[2].getValue(), sizes);
                    presentMask |= 4;
                    break;
                }
                case 3: {
                    theme = (ThemeValue)composite.decodeNullableSerializableElement(descriptor, 3, (KSerializer)lazySerializers[3].getValue(), theme);
                    presentMask |= 8;
                    break;
                }
                default: {
                    // Any index outside 0 to 3 goes to ErrorLog.throwUnknownIndex.
                    ErrorLog.throwUnknownIndex(index);
                    return null;
                }
            }
        }
        composite.endStructure(descriptor);
        // Optional elements that never appeared are still null here, and their mask bits stay
        // clear.
        return new Icon(presentMask, src, mimeType, sizes, theme);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return IconSerializer.descriptor;
    }

    @Override
    public void serialize(SerialEncoder encoder, Object value) {
        Icon icon = (Icon)value;
        icon.getClass();
        SerialDescriptor descriptor = IconSerializer.descriptor;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        LazyValue[] lazySerializers = Icon.lazySerializers;
        String src = icon.src;
        ThemeValue theme = icon.theme;
        List sizes = icon.sizes;
        String mimeType = icon.mimeType;
        // src is written without a null check because it is the required element.
        composite.encodeStringElement(descriptor, 0, src);
        // A null mimeType is left out of the output unless the encoder asks for default values.
        if(composite.shouldEncodeElementDefault(descriptor) || mimeType != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, mimeType);
        }
        if(composite.shouldEncodeElementDefault(descriptor) || sizes != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, (KSerializer)lazySerializers[2].getValue(), sizes);
        }
        if(composite.shouldEncodeElementDefault(descriptor) || theme != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, (KSerializer)lazySerializers[3].getValue(), theme);
        }
        composite.endStructure(descriptor);
    }
}
