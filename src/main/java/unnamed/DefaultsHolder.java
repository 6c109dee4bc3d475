/*
 * Holds one shared Preset, built with the argument 3 when the class loads.
 */
package unnamed;

public abstract class DefaultsHolder {
    public static final Preset defaults = new Preset(3);
}
