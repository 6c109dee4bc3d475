package unnamed;

/**
 * Removes the node from main when it and every descendant allow it; otherwise does nothing.
 */
public final class TryRemoveOperation implements NamedValue {
    public final String tree;
    public final String nodeId;

    public TryRemoveOperation(String tree, String nodeId) {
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
