/*
 * Wraps a channel result in which a ChannelFailedResult instance marks failure, and getOrNull
 * unwraps it by turning that marker into null. Equality and hashing follow the wrapped value, with
 * null hashing to 0. toString prints a ClosedResult by its own text and anything else as
 * Value(...).
 */
package unnamed;

public final class Value {
    public static final ChannelFailedResult NONE = new ChannelFailedResult();
    public final Object value;

    public Value(Object obj) {
        this.value = obj;
    }

    // Returns the held value, or null when it is a failure marker.
    public static final Object getOrNull(Object obj) {
        if (!(obj instanceof ChannelFailedResult)) {
            return obj;
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Value)) {
            return false;
        }
        return ObjectUtils.areEqual(this.value, ((Value) obj).value);
    }

    @Override
    public final int hashCode() {
        Object obj = this.value;
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    public final String toString() {
        Object obj = this.value;
        return obj instanceof ClosedResult ? ((ClosedResult) obj).toString() : "Value(" + obj + ")";
    }
}
