/*
 * An event that sets a node's checked value, stamped with the time it happened and the node it
 * concerns.
 */
package unnamed;

public final class CheckedChangedEvent implements Command {
    public final int checked;
    public final long timestamp;
    public final String nodeId;

    public CheckedChangedEvent(int checked, long timestamp, String nodeId) {
        this.checked = checked;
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
