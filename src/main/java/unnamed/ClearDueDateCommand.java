package unnamed;

public final class ClearDueDateCommand implements NamedValue {
    public final String treeId;
    public final String nodeId;

    public ClearDueDateCommand(String treeId, String nodeId) {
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
