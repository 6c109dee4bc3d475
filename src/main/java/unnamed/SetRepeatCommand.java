package unnamed;

import java.util.Set;

/**
 * Repeats the node on the week days (0..6) from the current day on.
 */
public final class SetRepeatCommand implements NamedValue {
    public final String treeId;
    public final String nodeId;
    public final Set weekdays;

    public SetRepeatCommand(String treeId, String nodeId, Set weekdays) {
        treeId.getClass();
        nodeId.getClass();
        this.treeId = treeId;
        this.nodeId = nodeId;
        this.weekdays = weekdays;
    }

    @Override
    public String getName() {
        return treeId;
    }
}
