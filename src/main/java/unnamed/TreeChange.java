package unnamed;

/**
 * An event that a command produced in one tree.
 */
public final class TreeChange {
    public final String treeId;
    public final Command event;

    public TreeChange(String treeId, Command event) {
        this.treeId = treeId;
        this.event = event;
    }
}
