package unnamed;

import java.util.ArrayList;

/**
 * Applies each emitted operation to its tree and records the events; kind names the caller.
 */
public final class ChangeCollector implements ChangeSink {
    public final CommandContext context;
    public final ArrayList<TreeChange> changes;
    public final int kind;

    public ChangeCollector(CommandContext context, ArrayList<TreeChange> changes, int kind) {
        this.context = context;
        this.changes = changes;
        this.kind = kind;
    }

    @Override
    public void emit(Session tree, NamedValue operation) {
        HistoryUtils.addChanges(context, changes, tree, operation);
    }
}
