/*
 * Reads and writes a message whose only known field, tag 1, is a CancelReason enum; every other
 * field is kept as unknown data so it survives a round trip. The reason is written and counted
 * only when it differs from CANCEL_REASON_UNSPECIFIED, so a default reason takes no bytes and
 * reads back as the default. write puts the unknown fields before field 1, while writeWithLength
 * puts field 1 first; computeSize adds the same two parts.
 */
package unnamed;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Syntax;

public final class CancelMessageCodec extends MessageCodec {
    @Override
    public Object read(Reader reader) {
        CancelReason reason = CancelReason.CANCEL_REASON_UNSPECIFIED;
        // Start position; getUnknowns(mark) gathers the fields set aside from here on.
        long mark = reader.getPosition();
        while(true) {
            int tag = reader.getTag();
            if(tag == -1) {
                break;
            }
            if(tag!=1) {
                reader.getField(tag);
            } else {
                try {
                    reason = (CancelReason) CancelReason.CODEC.read(reader);
                } catch(InvalidTagException ex) {
                    Long value = (long) ex.value;
                    reader.addUnknownField(tag, FieldEncoding.VARINT, value);
                }
            }
        }
        UnknownFieldSet unknowns = reader.getUnknowns(mark);
        return new CancelMessage(reason, unknowns);
    }

    @Override
    public void write(ByteSink writer, Object instance) {
        writer.getClass();
        instance.getClass();
        writer.readUtf8(((CancelMessage) instance).getUnknownFields());
        if(((CancelMessage) instance).reason != CancelReason.CANCEL_REASON_UNSPECIFIED) {
            CancelReason.CODEC.write(writer, 1, ((CancelMessage)instance).reason);
        }
    }

    @Override
    public void writeWithLength(Writer writer, Object instance) {
        writer.getClass();
        instance.getClass();
        if(((CancelMessage) instance).reason != CancelReason.CANCEL_REASON_UNSPECIFIED) {
            CancelReason.CODEC.writeWithLength(writer, 1, ((CancelMessage) instance).reason);
        }
        writer.readUtf8(((CancelMessage) instance).getUnknownFields());
    }

    @Override
    public int computeSize(Object instance) {
        instance.getClass();
        int size = ((CancelMessage) instance).getUnknownFields().getSerializedSize();
        if (((CancelMessage) instance).reason != CancelReason.CANCEL_REASON_UNSPECIFIED) {
            size += CancelReason.CODEC.computeSize(1, ((CancelMessage) instance).reason);
        }
        return size;
    }

    public CancelMessageCodec(FieldEncoding wt, KClass jClass, Syntax options, Object defaultInstance) {
        super(wt, jClass, options, defaultInstance);
    }
}
