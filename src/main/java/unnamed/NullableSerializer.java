/*
 * Wraps a serializer so that null is a valid value. Writing emits an explicit null for null and
 * delegates otherwise; reading checks the not-null mark before delegating. Its descriptor wraps
 * the inner descriptor. Two wrappers are equal when their inner serializers are equal, and the
 * hash comes from the inner serializer to match.
 */
package unnamed;

public final class NullableSerializer implements ValueSerializer {
    public final ValueSerializer valueSerializer;
    public final NullableDescriptor descriptor;

    public NullableSerializer(ValueSerializer serializer) {
        serializer.getClass();
        this.valueSerializer = serializer;
        this.descriptor = new NullableDescriptor(serializer.getDescriptor());
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        return decoder.decodeNotNullMark() ? decoder.decodeSerializableValue(this.valueSerializer) : null;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        if (obj != null) {
            encoder.encodeSerializableValue(this.valueSerializer, obj);
        } else {
            encoder.encodeNull();
        }
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && NullableSerializer.class == obj.getClass()) {
            NullableSerializer other = (NullableSerializer) obj;
            return ObjectsUtil.areEqual(this.valueSerializer, other.valueSerializer);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.valueSerializer.hashCode();
    }
}
