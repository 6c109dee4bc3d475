/*
 * Declares a callback that takes two untyped objects and returns nothing.
 */
package unnamed;

public interface BiAcceptor {
    void accept(Object u, Object v);
}
