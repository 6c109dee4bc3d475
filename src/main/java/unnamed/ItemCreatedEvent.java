/*
 * An immutable Command that records a node's creation and its placement. It keeps the node, its
 * placement and a timestamp, and the Command getters return the node id and timestamp.
 */
package unnamed;

/**
 * The node was created under parentId, right after previousId (null: first).
 */
public final class ItemCreatedEvent implements Command {
    public final String nodeId;
    public final String parentId;
    public final String previousId;
    public final long timestamp;

    public ItemCreatedEvent(String nodeId, String parentId, String previousId, long timestamp) {
        this.nodeId = nodeId;
        this.parentId = parentId;
        this.previousId = previousId;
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
