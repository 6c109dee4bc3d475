/*
 * kotlinx.serialization serializer for ClientInfo, with five elements: the required name and
 * version at indices 0 and 1, and the optional title, websiteUrl and icons at indices 2 to 4.
 * Deserializing loops over element indices until the decoder signals the end, sets one bit per
 * element seen, and passes the mask with the values to the ClientInfo constructor. Serializing
 * always writes name and version and writes each optional element only when it is non-null or the
 * encoder asks for defaults. The serializer for icons comes from slot 4 of
 * ClientInfo.lazySerializers.
 */
package unnamed;

import java.util.List;

public final class ImplementationSerializer implements Serializer {
    public static final ImplementationSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        ImplementationSerializer instance = new ImplementationSerializer();
        INSTANCE = instance;

        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("io.modelcontextprotocol.kotlin.sdk.types.Implementation", instance, 5);
        // name and version are the only elements added as non-optional.
        generatedDescriptor.addElement("name", false);
        generatedDescriptor.addElement("version", false);
        generatedDescriptor.addElement("title", true);
        generatedDescriptor.addElement("websiteUrl", true);
        generatedDescriptor.addElement("icons", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        LazyValue[] lazySerializers = ClientInfo.lazySerializers;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The order must follow the element indices: two plain strings, two nullable strings, then
        // the nullable icons list.
        return new KSerializer[]{stringSerializer, stringSerializer, ObjectUtils.nullable(stringSerializer), ObjectUtils.nullable(stringSerializer), ObjectUtils.nullable((KSerializer)lazySerializers[4].getValue())};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = ImplementationSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        LazyValue[] lazySerializers = ClientInfo.lazySerializers;
        boolean decoding = true;
        // Bit mask of the elements that were present
        int presentMask = 0;
        String name = null;
        String version = null;
        String title = null;
        String websiteUrl = null;
        List icons = null;
        while(decoding) {
            int index = composite.decodeElementIndex(descriptor);
            switch(index) {
                // -1 is the decoder's done marker, which ends the loop.
                case -1: {
                    decoding = false;
                    break;
                }
                case 0: {
                    name = composite.decodeStringElement(descriptor, 0);
                    // Bits follow the indices: name 1, version 2, title 4, websiteUrl 8, icons 16.
                    // Input with name, version and icons gives 1 + 2 + 16 = 19.
                    presentMask |= 1;
                    break;
                }
                case 1: {
                    version = composite.decodeStringElement(descriptor, 1);
                    presentMask |= 2;
                    break;
                }
                case 2: {
                    // The title decoded so far is passed as the previous value, in case the
                    // element repeats.
                    title = (String)composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, title);
                    presentMask |= 4;
                    break;
                }
                case 3: {
                    websiteUrl = (String)composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, websiteUrl);
                    presentMask |= 8;
                    break;
                }
                case 4: {
                    // The list serializer is fetched lazily from ClientInfo.lazySerializers, the
                    // same slot that childSerializers uses.
                    icons = (List)composite.decodeNullableSerializableElement(descriptor, 4, (KSerializer)lazySerializers[4].getValue(), icons);
                    presentMask |= 16;
                    break;
                }
                default: {
                    // Any index outside 0 to 4 goes to ErrorLog.throwUnknownIndex.
                    ErrorLog.throwUnknownIndex(index);
                    return null;
                }
            }
        }
        composite.endStructure(descriptor);
        return new ClientInfo(presentMask, name, version, title, websiteUrl, icons);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return ImplementationSerializer.descriptor;
    }

    @Override
    public void serialize(SerialEncoder encoder, Object value) {
        ClientInfo info = (ClientInfo)value;
        info.getClass();
        SerialDescriptor descriptor = ImplementationSerializer.descriptor;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        LazyValue[] lazySerializers = ClientInfo.lazySerializers;
        String name = info.name;
        List icons = info.icons;
        String websiteUrl = info.websiteUrl;
        String title = info.title;
        // The two required strings are always written, in index order.
        composite.encodeStringElement(descriptor, 0, name);
        composite.encodeStringElement(descriptor, 1, info.version);
        // Each optional element is left out when null, unless the encoder asks for defaults.
        if(composite.shouldEncodeElementDefault(descriptor) || title != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, title);
        }
        if(composite.shouldEncodeElementDefault(descriptor) || websiteUrl != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, websiteUrl);
        }
        if(composite.shouldEncodeElementDefault(descriptor) || icons != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, (KSerializer)lazySerializers[4].getValue(), icons);
        }
        composite.endStructure(descriptor);
    }
}
