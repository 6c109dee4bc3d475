/*
 * A command that puts one node of one tree on a given epoch day. getName returns the tree id, not
 * the node id.
 */
package unnamed;

/**
 * Schedules the node on a day (epoch day).
 */
public final class ScheduleOperation implements NamedValue {
    public final long date;
    public final String tree;
    public final String nodeId;

    public ScheduleOperation(long date, String tree, String nodeId) {
        // getClass throws NullPointerException on a null tree or node id, so a command is never
        // built with either missing.
        tree.getClass();
        nodeId.getClass();
        this.tree = tree;
        this.nodeId = nodeId;
        this.date = date;
    }

    @Override
    public String getName() {
        return tree;
    }
}
