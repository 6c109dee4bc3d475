/*
 * Command carrying only a tree id, which getName returns and which must not be null.
 */
package unnamed;

public final class NoopOperation implements NamedValue {
    public final String tree;

    public NoopOperation(String tree) {
        tree.getClass();
        this.tree = tree;
    }

    @Override
    public String getName() {
        return tree;
    }
}
