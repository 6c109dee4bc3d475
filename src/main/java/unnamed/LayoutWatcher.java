package unnamed;

import android.view.View;

/**
 * Watches the keyboard panel's left button: each layout posts the controller's layout step, which
 * sets the button's gesture exclusion for its new bounds.
 */
public final class LayoutWatcher implements View.OnLayoutChangeListener {
    public final int kind;
    public final DeleteUndoController controller;

    public LayoutWatcher(int kind, DeleteUndoController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        controller.handler.post(controller.layoutListener);
    }
}
