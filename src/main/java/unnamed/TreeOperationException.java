package unnamed;

public final class TreeOperationException extends RuntimeException {
    public final TreeError error;

    public TreeOperationException(TreeError error) {
        super(error.name());
        this.error = error;
    }
}
