/*
 * A command that sets one node's priority in one tree. A null tree or node id throws
 * NullPointerException in the constructor, and getName returns the tree id.
 */
package unnamed;

/**
 * Priority 0..3.
 */
public final class SetPriorityCommand implements NamedValue {
    public final String treeId;
    public final String nodeId;
    public final int priority;

    public SetPriorityCommand(String treeId, String nodeId, int priority) {
        treeId.getClass();
        nodeId.getClass();
        this.treeId = treeId;
        this.nodeId = nodeId;
        this.priority = priority;
    }

    @Override
    public String getName() {
        return treeId;
    }
}
