package unnamed;

/**
 * Removes the node and its subtree from the tree.
 */
public final class DeleteCommand implements NamedValue {
    public final String treeId;
    public final String nodeId;

    public DeleteCommand(String treeId, String nodeId) {
        treeId.getClass();
        nodeId.getClass();
        this.treeId = treeId;
        this.nodeId = nodeId;
    }

    @Override
    public String getName() {
        return treeId;
    }
}
