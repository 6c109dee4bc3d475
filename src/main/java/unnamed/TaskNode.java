/*
 * A mutable tree node whose public fields back MutableTreeNode's getters and setters. Text starts
 * empty and schedule as Schedule.EMPTY, while id never changes after construction; parentId, rank
 * and previousId are changed in place when the node is placed elsewhere. getChildren and children
 * return the same live list, so a change made through one shows through the other.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The editable node of a NodeTree. previousId is the sibling it was last placed after.
 */
public final class TaskNode implements MutableTreeNode {
    public final String id;
    public String parentId;
    /**
     * Null until setPreviousId is called, since the constructor does not set it.
     */
    public String previousId;
    public String rank;
    public String text = "";
    public int priority;
    public int checked;
    public Schedule schedule = Schedule.EMPTY;
    /**
     * Raw list with no element type; nothing here keeps a child's parentId in step with it.
     */
    public final ArrayList children = new ArrayList();

    public TaskNode(String id, String parentId, String rank) {
        this.id = id;
        this.parentId = parentId;
        this.rank = rank;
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

    @Override
    public List children() {
        return children;
    }

    @Override
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    @Override
    public void setRank(String rank) {
        this.rank = rank;
    }

    @Override
    public void setPreviousId(String previousId) {
        this.previousId = previousId;
    }
}
