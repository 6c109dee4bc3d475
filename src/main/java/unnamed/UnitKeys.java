/*
 * Holds one static key list of three short strings, created once when the class loads.
 */
package unnamed;

public abstract class UnitKeys {
    public static final ListOfKeys keys;

    static {
        keys = ListOfKeys.of("nm", "mm", "hd");
    }
}
