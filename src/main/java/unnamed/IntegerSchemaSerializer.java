/*
 * Reads and writes IntegerSchema objects as a six-element structure named in the static
 * descriptor: title, description, minimum, maximum, default and type. Decoding walks element
 * indices until the reader reports -1, recording each field found as a bit in a mask that the
 * IntegerSchema constructor receives; encoding writes the fields in the same index order. Element
 * order in the descriptor, childSerializers and both methods must stay aligned, since indices are
 * the only link between them.
 */
package unnamed;

public final class IntegerSchemaSerializer implements StructCodec {
    public static final IntegerSchemaSerializer INSTANCE;
    private static final SchemaDescriptor descriptor;

    static {
        IntegerSchemaSerializer integerSchemaSerializer = new IntegerSchemaSerializer();
        INSTANCE = integerSchemaSerializer;
        // The 6 is the element count and must match the addElement calls below.
        ClassDescriptorBuilder rf = new ClassDescriptorBuilder("io.modelcontextprotocol.kotlin.sdk.types.IntegerSchema", integerSchemaSerializer, 6);
        rf.addElement("title", true);
        rf.addElement("description", true);
        rf.addElement("minimum", true);
        rf.addElement("maximum", true);
        rf.addElement("default", true);
        rf.addElement("type", true);
        descriptor = rf;
    }

    @Override
    public final Codec[] childSerializers() {
        StringCodec stringSerializer = StringCodec.INSTANCE;
        IntCodec intSerializer = IntCodec.INSTANCE;
        // One codec per element index: nullable strings for 0 and 1, nullable ints for 2 to 4, and
        // a non-null string for type at 5.
        return new Codec[]{ObjectsUtil.nullable(stringSerializer), ObjectsUtil.nullable(stringSerializer), ObjectsUtil.nullable(intSerializer), ObjectsUtil.nullable(intSerializer), ObjectsUtil.nullable(intSerializer), stringSerializer};
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(DataReader decoder) {
        SchemaDescriptor descriptor2 = descriptor;
        StructReader reader = decoder.beginStructure(descriptor2);
        boolean readMore = true;
        // Bit n is set when element n is read, so a payload with only minimum and type gives 4 |
        // 32 = 36.
        int seen = 0;
        String title = null;
        String description = null;
        Integer minimum = null;
        Integer maximum = null;
        Integer defaultValue = null;
        String type = null;
        while (readMore) {
            int index = reader.decodeElementIndex(descriptor2);
            switch (index) {
                case -1:
                    readMore = false;
                    continue;
                case 0:
                    // The current value is passed back in, so a field repeated in the input is
                    // decoded with its earlier value available.
                    title = (String) reader.decodeNullableElement(descriptor2, 0, StringCodec.INSTANCE, title);
                    seen |= 1;
                    continue;
                case 1:
                    description = (String) reader.decodeNullableElement(descriptor2, 1, StringCodec.INSTANCE, description);
                    seen |= 2;
                    continue;
                case 2:
                    minimum = (Integer) reader.decodeNullableElement(descriptor2, 2, IntCodec.INSTANCE, minimum);
                    seen |= 4;
                    continue;
                case 3:
                    maximum = (Integer) reader.decodeNullableElement(descriptor2, 3, IntCodec.INSTANCE, maximum);
                    seen |= 8;
                    continue;
                case 4:
                    defaultValue = (Integer) reader.decodeNullableElement(descriptor2, 4, IntCodec.INSTANCE, defaultValue);
                    seen |= 16;
                    continue;
                case 5:
                    // Type is read as a plain string, never null, unlike the other five fields.
                    type = reader.decodeStringElement(descriptor2, 5);
                    seen |= 32;
                    continue;
                default:
                    // An index outside 0 to 5 is handed to throwUnknownIndex; the null return is
                    // reached only if that call returns.
                    SerializationUtils.throwUnknownIndex(index);
                    return null;
            }
        }
        reader.endStructure(descriptor2);
        // Fields never seen stay null and their bits stay clear, leaving IntegerSchema to decide
        // how to treat them.
        return new IntegerSchema(seen, title, description, minimum, maximum, defaultValue, type);
    }

    @Override
    public final void serialize(DataWriter encoder, Object value) {
        SchemaDescriptor descriptor2 = descriptor;
        IntegerSchema branchHelper = (IntegerSchema) value;
        StructWriter compositeEncoder = encoder.beginStructure(descriptor2);
        String str = branchHelper.title;
        // Each nullable field is written when the writer asks for defaults or the value is
        // non-null; otherwise a null title is left out of the output entirely.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor2) || str != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor2, 0, StringCodec.INSTANCE, str);
        }
        String str2 = branchHelper.description;
        if (compositeEncoder.shouldEncodeElementDefault(descriptor2) || str2 != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor2, 1, StringCodec.INSTANCE, str2);
        }
        Integer num = branchHelper.minimum;
        if (compositeEncoder.shouldEncodeElementDefault(descriptor2) || num != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor2, 2, IntCodec.INSTANCE, num);
        }
        Integer num2 = branchHelper.maximum;
        if (compositeEncoder.shouldEncodeElementDefault(descriptor2) || num2 != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor2, 3, IntCodec.INSTANCE, num2);
        }
        Integer num3 = branchHelper.defaultValue;
        if (compositeEncoder.shouldEncodeElementDefault(descriptor2) || num3 != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor2, 4, IntCodec.INSTANCE, num3);
        }
        // Type is always written, with no default check.
        compositeEncoder.encodeStringElement(descriptor2, 5, branchHelper.type);
        compositeEncoder.endStructure(descriptor2);
    }
}
