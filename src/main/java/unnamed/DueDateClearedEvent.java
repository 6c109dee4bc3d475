/*
 * A command that clears node nodeId's scheduled day, stamped with timestamp; unlike the set
 * command, it carries no date.
 */
package unnamed;

public final class DueDateClearedEvent implements Command {
    public final long timestamp;
    public final String nodeId;

    public DueDateClearedEvent(long timestamp, String nodeId) {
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
