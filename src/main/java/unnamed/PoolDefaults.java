/*
 * One shared g31, built with 28 when the class loads.
 */
package unnamed;

public abstract class PoolDefaults {
    public static final g31 DEFAULT_POOL = new g31(28);
}
