/*
 * Receives each operation together with the tree session it applies to.
 */
package unnamed;

public interface ChangeSink {
    void emit(Session tree, NamedValue operation);
}
