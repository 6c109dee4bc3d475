package unnamed;

/**
 * A tree change refused by the tree; the session reports it under the status of the same name.
 */
public final class TreeOperationException extends CommandRejectedException {
    public final TreeError error;

    public TreeOperationException(TreeError error) {
        super(CommandStatus.valueOf(error.name()));
        this.error = error;
    }
}
