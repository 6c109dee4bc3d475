/*
 * Holds a long split by 10 into a quotient and a remainder, for example 123 giving 12 and 3.
 */
package unnamed;

public final class hs2 {
    public final long remainder;
    public final long wholeUnits;
    public static final hs2 INFINITE = new hs2(
            4611686018427387903L,
            true
    );

    public hs2(long raw, boolean isScale) {
        this.wholeUnits = raw / 10L;
        this.remainder = raw % 10L;
    }
}
