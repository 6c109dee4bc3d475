/*
 * Carries a node's repeat change as a command: the start date and the week days it repeats on from
 * then on, plus a timestamp. Only the node id and the timestamp are exposed through the Command
 * getters.
 */
package unnamed;

import java.util.Set;

public final class RepeatChangedEvent implements Command {
    public final String nodeId;
    public final long startDate;
    public final Set weekdays;
    public final long timestamp;

    public RepeatChangedEvent(String nodeId, long startDate, Set weekdays, long timestamp) {
        this.nodeId = nodeId;
        this.startDate = startDate;
        this.weekdays = weekdays;
        this.timestamp = timestamp;
    }

    @Override
    public String getNodeId() {
        return nodeId;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }
}
