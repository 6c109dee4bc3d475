/*
 * A command that sets a node's children state in one tree. A null tree or node id throws
 * NullPointerException in the constructor, and getName returns the tree id.
 */
package unnamed;

/**
 * The children state: 0 or 1.
 */
public final class SetCheckedCommand implements NamedValue {
    public final String treeId;
    public final String nodeId;
    public final int checked;

    public SetCheckedCommand(String treeId, String nodeId, int checked) {
        treeId.getClass();
        nodeId.getClass();
        this.treeId = treeId;
        this.nodeId = nodeId;
        this.checked = checked;
    }

    @Override
    public String getName() {
        return treeId;
    }
}
