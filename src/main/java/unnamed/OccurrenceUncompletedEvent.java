/*
 * Command recording that an occurrence was marked not done at a timestamp. getNodeId reads the
 * node from the occurrence, which must therefore be set.
 */
package unnamed;

public final class OccurrenceUncompletedEvent implements Command {
    public final OccurrenceId occurrenceId;
    public final long timestamp;

    public OccurrenceUncompletedEvent(OccurrenceId occurrenceId, long timestamp) {
        this.occurrenceId = occurrenceId;
        this.timestamp = timestamp;
    }

    @Override
    public String getNodeId() {
        return occurrenceId.nodeId;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }
}
