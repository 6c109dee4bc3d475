package unnamed;

public final class UncompleteCommand implements NamedValue {
    public final String treeId;
    public final OccurrenceId occurrenceId;

    public UncompleteCommand(String treeId, OccurrenceId occurrenceId) {
        treeId.getClass();
        this.treeId = treeId;
        this.occurrenceId = occurrenceId;
    }

    @Override
    public String getName() {
        return treeId;
    }
}
