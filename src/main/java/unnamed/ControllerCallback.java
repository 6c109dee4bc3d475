package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewParent;
import android.widget.Toast;

/**
 * The keyboard panel's delete button (kind 1). The first tap shows the delete confirmation above
 * the panel; a second tap within a second removes the focused node.
 */
public final class ControllerCallback implements ValueProvider {
    public final int kind;
    public final DeleteUndoController controller;
    public final ActionableState state;

    public ControllerCallback(int kind, DeleteUndoController controller, ActionableState state) {
        this.kind = kind;
        this.controller = controller;
        this.state = state;
    }

    @Override
    public Object provide() {
        DeleteUndoController controller = this.controller;
        KeyboardPanelBinding binding = controller.binding;
        if (controller.pendingUndo) {
            state.onAction(PanelAction.REMOVE);
            controller.pendingUndo = false;
        } else {
            Toast toast = controller.deleteToast;
            float y = binding.panel.getY();
            int height = binding.panel.getHeight();
            ViewParent parent = binding.root.getParent();
            float parentHeight = ((View) parent).getHeight();
            toast.setMargin(0.0F, height / parentHeight / 5.0F + y / parentHeight);
            toast.show();
            controller.pendingUndo = true;
            // The confirmation lapses 1000 ms after the toast is shown.
            controller.handler.removeCallbacksAndMessages(controller);
            controller.handler.postAtTime(new ControllerTask(controller, 1), controller,
                    SystemClock.uptimeMillis() + 1000L);
        }
        return UnitValue.INSTANCE;
    }
}
