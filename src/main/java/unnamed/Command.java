package unnamed;

/**
 * An event that a command produced on one node.
 */
public interface Command {
    String getNodeId();

    long getTimestamp();
}
