/*
 * A command that gives node nodeId the scheduled day date, stamped with timestamp; the constructor
 * takes the node, then the date, then the timestamp.
 */
package unnamed;

public final class DueDateSetEvent implements Command {
    public final String nodeId;
    public final long date;
    public final long timestamp;

    public DueDateSetEvent(String nodeId, long date, long timestamp) {
        this.nodeId = nodeId;
        this.date = date;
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
