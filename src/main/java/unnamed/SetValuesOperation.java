package unnamed;

import java.util.Set;

/**
 * Repeats the node on the week days (0..6) from the current day on.
 */
public final class SetValuesOperation implements NamedValue {
    public final String tree;
    public final String nodeId;
    public final Set weekdays;

    public SetValuesOperation(String tree, String nodeId, Set weekdays) {
        tree.getClass();
        nodeId.getClass();
        this.tree = tree;
        this.nodeId = nodeId;
        this.weekdays = weekdays;
    }

    @Override
    public String getName() {
        return tree;
    }
}
