/*
 * A command recording that node nodeId took the given priority at timestamp; it answers Command's
 * node and time from its own fields.
 */
package unnamed;

public final class PriorityChangedEvent implements Command {
    public final int priority;
    public final long timestamp;
    public final String nodeId;

    public PriorityChangedEvent(int priority, long timestamp, String nodeId) {
        this.priority = priority;
        this.timestamp = timestamp;
        this.nodeId = nodeId;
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
