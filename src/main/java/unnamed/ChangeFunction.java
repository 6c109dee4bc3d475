package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Kinds 12 and 14 keep the changes made in main; kinds 13 and 15 give a change's node id.
 */
public final class ChangeFunction implements Function1<Object, Object> {
    public final int kind;

    public ChangeFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        TreeChange change = (TreeChange) value;
        if (kind == 12 || kind == 14) {
            return "main".equals(change.treeId);
        }
        return change.event.getNodeId();
    }
}
