package unnamed;

public interface NodeFactory {
    MutableTreeNode create(String id, String parentId, String rank);

    /**
     * A detached copy of the node: content and place, but no children.
     */
    MutableTreeNode fromNode(TreeNode node);
}
