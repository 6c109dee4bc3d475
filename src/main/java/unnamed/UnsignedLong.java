/*
 * Wraps a long whose 64 bits are read as an unsigned number. It gives unsigned ordering, equality
 * of bits and decimal printing.
 */
package unnamed;

public final class UnsignedLong implements Comparable {
    public final long value;

    public UnsignedLong(long value) {
        this.value = value;
    }

    public static String toUnsignedString(long value) {
        if (value >= 0L) {
            wa0.i(10);
            String text = Long.toString(value, 10);
            text.getClass();
            return text;
        }
        // Divides the unsigned value by 10 without overflowing a signed long.
        long quotient = (value >>> 1) / 10L << 1;
        long remainder = value - quotient * 10L;
        // Halving before dividing can leave the quotient one too small, giving a remainder of up
        // to 19; this brings it back into 0–9.
        if (remainder >= 10L) {
            remainder -= 10L;
            quotient += 1L;
        }
        wa0.i(10);
        String head = Long.toString(quotient, 10);
        head.getClass();
        wa0.i(10);
        String tail = Long.toString(remainder, 10);
        tail.getClass();
        return head.concat(tail);
    }

    @Override
    public final int compareTo(Object other) {
        long otherValue = ((UnsignedLong) other).value;
        // Flipping the sign bit maps unsigned order onto signed order: 0 becomes Long.MIN_VALUE
        // and -1 becomes Long.MAX_VALUE.
        return p22.g(this.value ^ 0x8000000000000000L, otherValue ^ 0x8000000000000000L);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof UnsignedLong) {
            long otherValue = ((UnsignedLong) other).value;
            if (this.value == otherValue) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long value = this.value;
        // Same mixing as Long.hashCode, so equal bits give equal hashes.
        return (int) (value ^ value >>> 32);
    }

    @Override
    public final String toString() {
        return toUnsignedString(value);
    }
}
