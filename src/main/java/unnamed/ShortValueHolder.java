/*
 * Value holder for a short. create makes a new ShortValueBox on every call, and equality and hash
 * depend only on the value.
 */
package unnamed;

public final class ShortValueHolder extends ValueHolderBase {
    public final short value;

    public ShortValueHolder(short value) {
        this.value = value;
    }

    @Override
    public final Object create() {
        return new ShortValueBox(value);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShortValueHolder)) return false;
        ShortValueHolder that = (ShortValueHolder) o;
        return value == that.value;
    }

    @Override
    public final int hashCode() {
        // The hash is the short widened to int, so -1 hashes to -1.
        return (int) value;
    }
}
