/*
 * Contract for any type that exposes a name string through getName.
 */
package unnamed;

public interface NamedValue {
    String getName();
}
