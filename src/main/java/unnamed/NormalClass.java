/*
 * Wraps one ClassLiteral as a value: two instances are equal when their wrapped values are equal,
 * and hashCode and toString both come from that value.
 */
package unnamed;

public final class NormalClass extends ClassValueKind {
    public final ClassLiteral value;
    public NormalClass(ClassLiteral value) { this.value = value; }
    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof NormalClass && value.equals(((NormalClass) other).value));
    }
    @Override
    public final int hashCode() { return value.hashCode(); }
    @Override
    public final String toString() { return "NormalClass(value=" + value + ")"; }
}
