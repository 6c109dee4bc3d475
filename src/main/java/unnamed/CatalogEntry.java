/*
 * Reads each property of a TreeNode once, at construction, and keeps it alongside the index and
 * depth the caller computes. The accessors return those stored fields, and getChildren and
 * children hand back the same list.
 */
package unnamed;

import java.util.List;

/**
 * A node frozen into a CatalogSnapshot, with its position among its siblings and its depth.
 */
public final class CatalogEntry implements TreeNode {
    public final String id;
    public final String parentId;
    public final String rank;
    public final String text;
    public final int priority;
    public final int checked;
    public final Schedule schedule;
    public final DateConverter dueDate;
    public final List children;
    /**
     * Position among siblings and nesting depth are passed in, not derived from the node.
     */
    public final int index;
    public final int depth;

    public CatalogEntry(TreeNode node, List children, int index, int depth) {
        this.id = node.getId();
        this.parentId = node.getParentId();
        this.rank = node.getRank();
        this.text = node.getText();
        this.priority = node.getPriority();
        this.checked = node.getChecked();
        this.schedule = node.getSchedule();
        // Reads dueDate from the stored schedule, so the node's schedule must not be null.
        this.dueDate = schedule.dueDate;
        this.children = children;
        this.index = index;
        this.depth = depth;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getParentId() {
        return parentId;
    }

    @Override
    public String getRank() {
        return rank;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public int getChecked() {
        return checked;
    }

    @Override
    public Schedule getSchedule() {
        return schedule;
    }

    @Override
    public List getChildren() {
        return children;
    }

    /**
     * Returns the same list as getChildren, typed as TreeNode for callers of the interface.
     */
    @Override
    public List<TreeNode> children() {
        return children;
    }

    public int index() {
        return index;
    }

    public int depth() {
        return depth;
    }
}
