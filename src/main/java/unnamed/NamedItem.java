/*
 * An item that carries one name, set once at construction.
 */
package unnamed;

public final class NamedItem extends ItemBase {
    public final String name;

    public NamedItem(String name) {
        this.name = name;
    }
}
