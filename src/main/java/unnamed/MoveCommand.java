package unnamed;

/**
 * Moves the node under parentId, right after previousId; without previousId first under a parent
 * and last among the roots.
 */
public final class MoveCommand implements NamedValue {
    public final String treeId;
    public final String nodeId;
    public final String parentId;
    public final String previousId;

    public MoveCommand(String treeId, String nodeId, String parentId, String previousId) {
        treeId.getClass();
        nodeId.getClass();
        this.treeId = treeId;
        this.nodeId = nodeId;
        this.parentId = parentId;
        this.previousId = previousId;
    }

    @Override
    public String getName() {
        return treeId;
    }
}
