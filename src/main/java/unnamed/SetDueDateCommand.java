package unnamed;

/**
 * Schedules the node on a day (epoch day).
 */
public final class SetDueDateCommand implements NamedValue {
    public final String treeId;
    public final String nodeId;
    public final long date;

    public SetDueDateCommand(String treeId, String nodeId, long date) {
        treeId.getClass();
        nodeId.getClass();
        this.treeId = treeId;
        this.nodeId = nodeId;
        this.date = date;
    }

    @Override
    public String getName() {
        return treeId;
    }
}
