package unnamed;

import java.util.Set;

/**
 * Repeats the node on the week days (0..6) from startDate on.
 */
public final class SetRepeatFromCommand implements NamedValue {
    public final String treeId;
    public final String nodeId;
    public final long startDate;
    public final Set weekdays;

    public SetRepeatFromCommand(String treeId, String nodeId, long startDate, Set weekdays) {
        treeId.getClass();
        nodeId.getClass();
        this.treeId = treeId;
        this.nodeId = nodeId;
        this.startDate = startDate;
        this.weekdays = weekdays;
    }

    @Override
    public String getName() {
        return treeId;
    }
}
