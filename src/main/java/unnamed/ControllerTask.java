package unnamed;

/**
 * A step of the keyboard panel controller. kind 0, run after a layout: its left button's exclusion
 * from the system back gesture is set again for the button's new bounds; 1: the delete
 * confirmation lapses.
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
        if (kind == 1) {
            controller.pendingUndo = false;
        } else {
            controller.updateSystemGestureExclusion();
        }
    }
}
