/*
 * Creates the TaskNode instances of a tree, either new from an id, parent id and rank, or as a
 * copy of an existing TreeNode.
 */
package unnamed;

/**
 * Kind 22 makes the TaskNodes of a NodeTree.
 */
public final class o54 implements NodeFactory {
    public final int kind;

    public o54(int kind) {
        this.kind = kind;
    }

    @Override
    public MutableTreeNode create(String id, String parentId, String rank) {
        return new TaskNode(id, parentId, rank);
    }

    @Override
    public MutableTreeNode fromNode(TreeNode node) {
        // The copy takes the source's id, parent and rank, then its text, priority, checked flag
        // and schedule.
        TaskNode copy = new TaskNode(node.getId(), node.getParentId(), node.getRank());
        copy.text = node.getText();
        copy.priority = node.getPriority();
        copy.checked = node.getChecked();
        copy.schedule = node.getSchedule();
        return copy;
    }
}
