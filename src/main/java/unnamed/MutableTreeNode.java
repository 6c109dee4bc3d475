/*
 * Tree node whose parent, rank and previous sibling can be reassigned.
 */
package unnamed;

public interface MutableTreeNode extends TreeNode {
    void setParentId(String parentId);

    void setRank(String rank);

    void setPreviousId(String previousId);
}
