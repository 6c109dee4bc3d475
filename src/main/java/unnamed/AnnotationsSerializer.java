/*
 * Converts Annotations objects to and from a structured format with three nullable elements:
 * audience, priority and lastModified, at indices 0, 1 and 2. The static block builds the single
 * INSTANCE and a three-element descriptor, and every method passes that descriptor to the encoder
 * or decoder. Reading loops over element indices until the decoder reports the end, then builds
 * Annotations with a mask of the elements seen. Writing emits each non-null element, or all three
 * when the format asks for defaults.
 */
package unnamed;

import java.util.List;

public final class AnnotationsSerializer implements StructuredSerializer {
    public static final AnnotationsSerializer INSTANCE;
    private static final TypeDescriptor descriptor;

    @Override
    public final ValueSerializer[] childSerializers() {
        // The order here must line up with element indices 0 to 2. The audience serializer is
        // fetched lazily from Annotations.childSerializers, and all three are wrapped to accept
        // null.
        return new ValueSerializer[]{ObjectsUtil.nullable((ValueSerializer) Annotations.childSerializers[0].getValue()), ObjectsUtil.nullable(DoubleSerializer.INSTANCE), ObjectsUtil.nullable(StringSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        TypeDescriptor descriptor = AnnotationsSerializer.descriptor;
        StructureDecoder structure = decoder.beginStructure(descriptor);
        LazyValue[] serializers = Annotations.childSerializers;
        boolean reading = true;
        // bit mask of the elements that were read
        int mask = 0;
        List audience = null;
        Double priority = null;
        String lastModified = null;
        while (reading) {
            // Elements may arrive in any order or not at all, and -1 ends the loop. An absent
            // element stays null with its mask bit clear, so reading only priority and
            // lastModified gives mask 2 | 4 = 6.
            int index = structure.decodeElementIndex(descriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                // The value held so far is passed in too, so a repeated element is decoded with
                // the earlier value at hand.
                audience = (List) structure.decodeNullableElement(descriptor, 0, (ValueSerializer) serializers[0].getValue(), audience);
                mask |= 1;
            } else if (index == 1) {
                priority = (Double) structure.decodeNullableElement(descriptor, 1, DoubleSerializer.INSTANCE, priority);
                mask |= 2;
            } else if (index == 2) {
                lastModified = (String) structure.decodeNullableElement(descriptor, 2, StringSerializer.INSTANCE, lastModified);
                mask |= 4;
            } else {
                // An index outside 0 to 2 goes to SerializationErrors.unknownField. If that call
                // returns, this method returns null without calling endStructure.
                SerializationErrors.unknownField(index);
                return null;
            }
        }

        structure.endStructure(descriptor);
        return new Annotations(mask, audience, priority, lastModified);
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        Annotations value = (Annotations) obj;
        value.getClass();
        String lastModified = value.lastModified;
        Double priority = value.priority;
        List audience = value.audience;
        TypeDescriptor descriptor = AnnotationsSerializer.descriptor;
        StructureEncoder structure = encoder.beginStructure(descriptor);
        LazyValue[] serializers = Annotations.childSerializers;
        // A null element is skipped unless shouldEncodeDefaults is true, in which case it is
        // written as an explicit null.
        if (structure.shouldEncodeDefaults(descriptor) || audience != null) {
            structure.encodeNullableElement(descriptor, 0, (ValueSerializer) serializers[0].getValue(), audience);
        }

        if (structure.shouldEncodeDefaults(descriptor) || priority != null) {
            structure.encodeNullableElement(descriptor, 1, DoubleSerializer.INSTANCE, priority);
        }

        if (structure.shouldEncodeDefaults(descriptor) || lastModified != null) {
            structure.encodeNullableElement(descriptor, 2, StringSerializer.INSTANCE, lastModified);
        }

        structure.endStructure(descriptor);
    }

    static {
        AnnotationsSerializer serializer = new AnnotationsSerializer();
        INSTANCE = serializer;
        // The count 3 matches the three addElement calls below, and their order fixes indices 0, 1
        // and 2. Each element is flagged true.
        StructureDescriptor builder = new StructureDescriptor("io.modelcontextprotocol.kotlin.sdk.types.Annotations", serializer, 3);
        builder.addElement("audience", true);
        builder.addElement("priority", true);
        builder.addElement("lastModified", true);
        descriptor = builder;
    }
}
