package unnamed;

/**
 * Removes the node and its subtree from the tree.
 */
public final class RemoveOperation implements NamedValue {
    public final String tree;
    public final String nodeId;

    public RemoveOperation(String tree, String nodeId) {
        tree.getClass();
        nodeId.getClass();
        this.tree = tree;
        this.nodeId = nodeId;
    }

    @Override
    public String getName() {
        return tree;
    }
}
