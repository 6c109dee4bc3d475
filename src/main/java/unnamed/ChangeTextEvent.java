/*
 * Immutable command recording that a node's text changed at a given timestamp, with value equality
 * over all three fields.
 */
package unnamed;

public final class ChangeTextEvent implements Command {
    public final long timestamp;
    public final String nodeId;
    public final String text;

    public ChangeTextEvent(long timestamp, String nodeId, String text) {
        // Both strings must be non-null; getClass() throws NullPointerException otherwise.
        nodeId.getClass();
        text.getClass();
        this.nodeId = nodeId;
        this.text = text;
        this.timestamp = timestamp;
    }

    @Override
    public String getNodeId() {
        return this.nodeId;
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChangeTextEvent)) {
            return false;
        }
        ChangeTextEvent other = (ChangeTextEvent) obj;
        // Two events with equal node id and text but different timestamps are not equal.
        return p22.a(this.nodeId, other.nodeId) && p22.a(this.text, other.text) && this.timestamp == other.timestamp;
    }

    @Override
    public int hashCode() {
        int e = HashUtil.e(this.nodeId.hashCode() * 31, 31, this.text);
        long j = this.timestamp;
        // Folds the timestamp's upper and lower 32 bits together, using the same formula as
        // Long.hashCode, and adds the result to the combined string hash.
        return e + ((int) (j ^ (j >>> 32)));
    }

    @Override
    public String toString() {
        StringBuilder builder = TextUtil.B("ChangeText(nodeId=", this.nodeId, ", text=", this.text, ", timestamp=");
        return MergeModeHelper.p(builder, this.timestamp, ")");
    }
}
