package unnamed;

/**
 * The keyboard panel controller's step run after a layout: its left button's exclusion from the
 * system back gesture is set again for the button's new bounds.
 */
public final class ControllerTask implements Runnable {
    public final DeleteUndoController controller;
    public final int kind;

    public ControllerTask(DeleteUndoController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        controller.updateSystemGestureExclusion();
    }
}
