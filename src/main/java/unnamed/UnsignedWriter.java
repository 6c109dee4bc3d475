/*
 * Writes every integer width as unsigned decimal text. When the unsigned flag is set, the text
 * goes to printQuoted; otherwise it goes straight to the TextWriter.
 */
package unnamed;

public final class UnsignedWriter extends ValueComposer {
    public final boolean unsigned;
    public UnsignedWriter(TextWriter out, boolean unsigned) {
        super(1, out);
        this.unsigned = unsigned;
    }
    @Override
    public final void writeByte(byte b) {
        // Masking to the low 8 bits makes byte -1 print as 255.
        int v = b & 0xFF;
        if (unsigned) printQuoted(String.valueOf(v));
        else ((TextWriter) writer).write(String.valueOf(v));
    }
    @Override
    public final void writeShort(short s) {
        int v = s & 0xFFFF;
        if (unsigned) printQuoted(String.valueOf(v));
        else ((TextWriter) writer).write(String.valueOf(v));
    }
    @Override
    public final void writeInt(int i) {
        // Widening to long before masking keeps large values positive, so -1 prints as 4294967295.
        long v = i & 0xFFFFFFFFL;
        if (unsigned) printQuoted(Long.toString(v));
        else ((TextWriter) writer).write(Long.toString(v));
    }
    @Override
    public final void writeLong(long l) {
        String s = "0";
        // Zero keeps the preset "0", because the digit loop below needs a nonzero value.
        if (l != 0L) {
            if (l > 0L) {
                s = Long.toString(l, 10);
            } else {
                // Unsigned decimal form of a value with the top bit set.
                char[] digits = new char[64];
                int pos = 63;
                // The unsigned shift makes the dividend positive, so dividing it by 5 gives the
                // unsigned quotient by 10. The last digit is l minus ten times that quotient. For
                // l = -1: the quotient is 1844674407370955161, ten times it wraps to -6, and -1 -
                // (-6) = 5.
                long quotient = (l >>> 1) / 5L;
                digits[63] = Character.forDigit((int) (l - quotient * 10L), 10);
                // The remaining digits come from the quotient, filled right to left from position
                // 62.
                for (; quotient > 0L; quotient /= 10L) {
                    pos--;
                    digits[pos] = Character.forDigit((int) (quotient % 10L), 10);
                }
                s = new String(digits, pos, 64 - pos);
            }
        }
        if (unsigned) printQuoted(s);
        else ((TextWriter) writer).write(s);
    }
}
