/*
 * Lists three variance kinds, invariant, in and out, with ordinals 0, 1 and 2.
 */
package unnamed;

public enum Variance {
    INVARIANT,
    IN,
    OUT;
}
