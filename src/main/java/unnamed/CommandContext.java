package unnamed;

/**
 * What a command runs with: the timestamp of its events and the current day (epoch day).
 */
public final class CommandContext {
    public final long timestamp;
    public final long currentDate;

    public CommandContext(long timestamp, long currentDate) {
        this.timestamp = timestamp;
        this.currentDate = currentDate;
    }
}
