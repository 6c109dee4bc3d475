package unnamed;

import java.util.ArrayList;

/**
 * Proto3 message with a single data field; unknown fields are kept and take part in equality.
 */
public final class Data extends ProtoMessage
{
    public static final DataAdapter DESCRIPTOR;
    public final ByteData data;

    static {
        DESCRIPTOR = new DataAdapter(WireEncoding.LENGTH_DELIMITED, ClassReflection.factory.getOrCreateKotlinClass(Data.class), ProtoSyntax.PROTO_3, null);
    }

    public Data(final ByteData data, final ByteData unknownFields) {
        super(Data.DESCRIPTOR, unknownFields);
        this.data = data;
    }

    @Override
    public final boolean equals(final Object o) {
        return o == this || o instanceof Data && ObjectUtils.equal(this.unknownFields(), ((Data)o).unknownFields()) && ObjectUtils.equal(this.data, ((Data)o).data);
    }

    @Override
    public final int hashCode() {
        int memoizedHashCode;
        // Zero means not yet computed. A hash that really is 0 is recomputed on each call, with
        // the same result.
        if ((memoizedHashCode = super.memoizedHashCode) == 0) {
            memoizedHashCode = this.unknownFields().hashCode() * 37 + this.data.hashCode();
            super.memoizedHashCode = memoizedHashCode;
        }
        return memoizedHashCode;
    }

    @Override
    public final String toString() {
        final ArrayList list = new ArrayList();
        list.add("data_=" + this.data);
        return CollectionUtils.joinToString(list, ", ", "Data{", "}", null, 56);
    }
}
