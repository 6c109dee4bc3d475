/*
 * A storage command that repeats a node on a set of week days from a start date.
 */
package unnamed;

import java.util.Set;

/**
 * Repeats the node on the week days (0..6) from startDate on.
 */
public final class TimedValuesOperation implements NamedValue {
    public final String tree;
    public final String nodeId;
    public final long startDate;
    public final Set weekdays;

    public TimedValuesOperation(String tree, String nodeId, long startDate, Set weekdays) {
        // Throws NullPointerException at once when tree or nodeId is null; weekdays is stored as
        // given, null included.
        tree.getClass();
        nodeId.getClass();
        this.tree = tree;
        this.nodeId = nodeId;
        this.startDate = startDate;
        this.weekdays = weekdays;
    }

    @Override
    public String getName() {
        return tree;
    }
}
