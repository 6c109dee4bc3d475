/*
 * A command that replaces a node's text in one tree. A null tree id, node id or text throws
 * NullPointerException in the constructor, and getName returns the tree id.
 */
package unnamed;

public final class SetTextCommand implements NamedValue {
    public final String treeId;
    public final String nodeId;
    public final String text;

    public SetTextCommand(String treeId, String nodeId, String text) {
        treeId.getClass();
        nodeId.getClass();
        text.getClass();
        this.treeId = treeId;
        this.nodeId = nodeId;
        this.text = text;
    }

    @Override
    public String getName() {
        return treeId;
    }
}
