package unnamed;

/**
 * An action of the filters sheet. kind 0 reorders the sheet's lists (target: the sheet); kind 1 is
 * the sheet's back action in the View state (target: that state), which leaves the shown list.
 */
public final class SheetAction implements ValueProvider {
    public final int kind;
    public final Object target;

    public SheetAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Moves the list at position from to position to, as the user dragged it. */
    public void moveLabel(int from, int to) {
        FilterAdapter adapter = (FilterAdapter) ((EventBatchBuilder) target).autoMetadata;
        FilterSource source = adapter.current;
        if (source instanceof EmptyTreeState) {
            ((EmptyTreeState) source).moveFilter(from, to);
            adapter.notifyItemMoved(from, to);
        }
    }

    @Override
    public Object provide() {
        ((EmptyTreeState) target).dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
