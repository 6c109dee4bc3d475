/*
 * Wraps a string and hides it from toString, which returns a fixed placeholder. A null value
 * throws NullPointerException in the constructor.
 */
package unnamed;

public final class RedactedString {
    public final String value;

    public RedactedString(String value) {
        this.value = value;
        value.getClass();
    }

    public final String toString() {
        return "[redacted]";
    }
}
