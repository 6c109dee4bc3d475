/*
 * Serializable value class around one string, with equals through p22.a and hashCode taken from
 * the string itself.
 */
package unnamed;

@s84
public final class Custom implements az2 {

    public final String value;

    @Override
    public String getValue() {
        return this.value;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Custom)) return false;

        Custom that = (Custom) other;
        return p22.a(this.value, that.value);
    }

    public int hashCode() {
        return this.value.hashCode();
    }

    public String toString() {
        return l83.l("Custom(value=", this.value, ")");
    }

    /**
     * Example: mask 0 gives 0 & 1 = 0, so tt4.H receives the mask, the required bit 1 and vy2's
     * descriptor, and value is never assigned.
     */
    public Custom(int seenMask, String value) {
        // Bit 0 of the mask tells whether value was present; it is required.
        if (1 != (seenMask & 1)) {
            tt4.H(seenMask, 1, vy2.a.d());
            // Throwing null raises NullPointerException, so the constructor cannot finish here
            // even if tt4.H returns.
            throw null;
        }
        this.value = value;
    }

    public Custom(String value) {
        super();
        this.value = value;
    }

    public static final wy2 Companion = new wy2();
}
