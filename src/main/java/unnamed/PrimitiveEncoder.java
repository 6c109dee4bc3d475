/*
 * Writes single JSON values to output under a fixed tag, in one of two modes chosen by the
 * constructor. With a SerialDescriptor, kind is 0: strings become JsonLiteral values carrying that
 * descriptor, and other types use the AbstractEncoder default. Without one, kind is 1: bytes,
 * shorts, ints and longs are written as unsigned decimal strings, and strings use the default. The
 * descriptor field holds the SerialDescriptor in kind 0 and the output's SerializersModule in kind
 * 1.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.AbstractEncoder;
import kotlinx.serialization.json.JsonLiteral;
import kotlinx.serialization.modules.SerializersModule;

public final class PrimitiveEncoder extends AbstractEncoder {

    public final int kind;
    public final JsonWriter output;
    public final String tag;
    public final Object descriptor; // SerialDescriptor | SerializersModule

    public PrimitiveEncoder(JsonWriter output, String tag) {
        super();
        this.kind = 1;
        this.output = output;
        this.tag = tag;
        // Kind 1 keeps the output's module here, and getSerializersModule returns it.
        this.descriptor = output.config.serializersModule;
    }

    public PrimitiveEncoder(JsonWriter output, String tag, SerialDescriptor descriptor) {
        super();
        this.kind = 0;
        this.output = output;
        this.tag = tag;
        this.descriptor = descriptor;
    }

    @Override
    public void encodeString(String value) {
        switch (kind) {
            case 0:
                value.getClass();
                JsonLiteral literal = new JsonLiteral(value, false, (SerialDescriptor) descriptor);
                output.write(literal, tag);
                break;
            default:
                super.encodeString(value);
                break;
        }
    }

    public void emitString(String value) {
        value.getClass();
        JsonLiteral literal = new JsonLiteral(value, false, null);
        output.write(literal, tag);
    }

    @Override
    public SerializersModule getSerializersModule() {
        switch (kind) {
            case 0:
                return output.config.serializersModule;
            default:
                return (SerializersModule) descriptor;
        }
    }

    @Override
    public void encodeShort(short value) {
        switch (kind) {
            case 1:
                // Masking reads the bits as unsigned, so -1 becomes 65535.
                int unsignedShort = value & 65535;
                emitString(String.valueOf(unsignedShort));
                break;
            default:
                super.encodeShort(value);
                break;
        }
    }

    @Override
    public void encodeByte(byte value) {
        switch (kind) {
            case 1:
                // Masking reads the bits as unsigned, so -1 becomes 255.
                int unsignedByte = value & 255;
                emitString(String.valueOf(unsignedByte));
                break;
            default:
                super.encodeByte(value);
                break;
        }
    }

    @Override
    public void encodeInt(int value) {
        switch (kind) {
            case 1:
                // The int widens with sign extension, and the mask keeps the low 32 bits, so -1
                // becomes 4294967295.
                long unsignedInt = value & 4294967295L;
                String stringValue = Long.toString(unsignedInt, 10);
                emitString(stringValue);
                break;
            default:
                super.encodeInt(value);
                break;
        }
    }

    @Override
    public void encodeLong(long value) {
        switch (kind) {
            case 1: {
                String stringValue;
                if (value == 0L) {
                    stringValue = "0";
                } else if (value > 0L) {
                    stringValue = Long.toString(value, 10);
                } else {
                    // Negative values are written as unsigned decimal digits
                    char[] digits = new char[64];
                    // Unsigned division by 10: an unsigned right shift by one followed by division
                    // by 5 gives the same quotient. For -1 this is 1844674407370955161.
                    long quotient = (value >>> 1) / 5L;
                    int start = 63;
                    // The last digit is what remains after subtracting ten times the quotient with
                    // wrapping arithmetic. For -1 that digit is 5, so the full string is
                    // 18446744073709551615.
                    digits[63] = Character.forDigit((int) (value - quotient * 10L), 10);
                    for (; quotient > 0L; quotient /= 10L) {
                        start--;
                        digits[start] = Character.forDigit((int) (quotient % 10L), 10);
                    }
                    // Digits fill from the right end of the buffer, and start marks the first one.
                    stringValue = new String(digits, start, 64 - start);
                }
                emitString(stringValue);
                break;
            }
            default:
                super.encodeLong(value);
                break;
        }
    }

}
