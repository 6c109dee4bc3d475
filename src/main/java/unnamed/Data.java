/*
 * A Wire proto3 message that carries one byte-string field, data, along with any unknown fields
 * kept from decoding. DESCRIPTOR is the adapter shared by every instance and passed to the base
 * message. Equality and hashing cover both the data and the unknown fields.
 */
package unnamed;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Syntax;
import java.util.ArrayList;
import okio.ByteString;

public final class Data extends ProtoMessage
{
    public static final DataAdapter DESCRIPTOR;
    public final ByteString data;

    static {
        DESCRIPTOR = new DataAdapter(FieldEncoding.LENGTH_DELIMITED, Reflection.factory.getOrCreateKotlinClass(Data.class), Syntax.PROTO_3, null);
    }

    public Data(final ByteString data, final ByteString unknownFields) {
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
        // A stored value of 0 means the hash has not been computed yet, so a hash that really is 0
        // is worked out again on each call.
        if ((memoizedHashCode = super.memoizedHashCode) == 0) {
            // Standard proto hash mix: for example, unknown-fields hash 1 and data hash 2 give 1 *
            // 37 + 2 = 39.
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
