package unnamed;

/**
 * kind picks the action: 0 add, 1 move left, 2 move right, 3 history back, and any other value
 * selects filters. Each call always returns the unit value.
 */
public final class ToolbarActionHandler implements ValueProvider {
    public final int kind;
    public final ToolbarHost handler;

    public ToolbarActionHandler(ToolbarHost toolbarHost, int i) {
        this.kind = i;
        this.handler = toolbarHost;
    }

    @Override
    public final Object provide() {
        int i = this.kind;
        Object unit = UnitValue.INSTANCE;
        ToolbarHost toolbarHost = this.handler;
        switch (i) {
            case 0:
                toolbarHost.onAction(PanelAction.ADD);
                return unit;
            case 1:
                toolbarHost.onAction(PanelAction.MOVE_LEFT);
                return unit;
            case 2:
                toolbarHost.onAction(PanelAction.MOVE_RIGHT);
                return unit;
            case 3:
                toolbarHost.onAction(PanelAction.HISTORY_BACK);
                return unit;
            default:
                toolbarHost.onAction(PanelAction.SELECT_FILTERS);
                return unit;
        }
    }
}
