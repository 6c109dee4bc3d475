package unnamed;

/**
 * Deletes the node with its subtree from main, if every descendant allows it.
 */
public final class DeleteSubtreeOperation implements NamedValue {
    public final String tree;
    public final String nodeId;

    public DeleteSubtreeOperation(String tree, String nodeId) {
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
