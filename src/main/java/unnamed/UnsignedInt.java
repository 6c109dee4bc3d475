/*
 * Wraps an int read as an unsigned 32-bit value.
 */
package unnamed;

public final class UnsignedInt implements Comparable {
	public final int value;

	public UnsignedInt(int i) {
		this.value = i;
	}

	@Override
	public final int compareTo(Object obj) {
		int value = ((UnsignedInt) obj).value;
		int value_ = this.value;
		// Subtracting Integer.MIN_VALUE flips the sign bit, so unsigned order becomes signed
		// order. For example, -1 (unsigned 4294967295) maps to 2147483647 and sorts above 1.
		return ObjectsUtil.compare(value_ - -2147483648, value - -2147483648);
	}

	public final boolean equals(Object obj) {
		if ((obj instanceof UnsignedInt) && this.value == ((UnsignedInt) obj).value) {
			return true;
		}
		return false;
	}

	public final int hashCode() {
		return this.value;
	}

	public final String toString() {
		// Widening to long and masking the low 32 bits prints the unsigned value, so -1 prints as
		// 4294967295.
		return String.valueOf(((long) this.value) & 4294967295L);
	}
}
