/*
 * Command carrying a tree id and an occurrence; getName returns the tree id, which must not be
 * null.
 */
package unnamed;

public final class PayloadUpdateOperation implements NamedValue {
    public final String tree;
    public final OccurrenceId occurrenceId;

    public PayloadUpdateOperation(String tree, OccurrenceId occurrenceId) {
        tree.getClass();
        this.tree = tree;
        this.occurrenceId = occurrenceId;
    }

    @Override
    public String getName() {
        return tree;
    }
}
