/*
 * Serializable wrapper for a long id. Its equality, hash and text all come from the value alone.
 */
package unnamed;

@SerializableClass
public final class NumberId implements Identifier {

    public static final NumberIdCompanion Companion = new NumberIdCompanion();
    public final long value;

    public NumberId(long value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any object that is not a NumberId, including null, is unequal.
        if (!(obj instanceof NumberId) || this.value != ((NumberId) obj).value) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long value = this.value;
        // Folds the high 32 bits into the low ones, giving the same result as Long.hashCode.
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public final String toString() {
        return MergeModeHelper.wrap(this.value, "NumberId(value=", ")");
    }
}
