/*
 * Value key for one node on one epoch day, used as a map key.
 */
package unnamed;

/**
 * One occurrence of a node: the node and the day it falls on.
 */
public final class OccurrenceId {
    public final String nodeId;
    public final long date;

    public OccurrenceId(String nodeId, long date) {
        // Dereferencing rejects a null node id with a NullPointerException.
        nodeId.getClass();
        this.nodeId = nodeId;
        this.date = date;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof OccurrenceId)) {
            return false;
        }
        OccurrenceId that = (OccurrenceId) other;
        // Equal only when node id and day both match.
        return nodeId.equals(that.nodeId) && date == that.date;
    }

    @Override
    public int hashCode() {
        // Example: node "a" on day 3 hashes to 97 * 31 + 3 = 3010.
        return nodeId.hashCode() * 31 + Long.hashCode(date);
    }

    @Override
    public String toString() {
        return "OccurrenceId(nodeId=" + nodeId + ", date=" + date + ")";
    }
}
