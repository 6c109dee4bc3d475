/*
 * Forwards a popup window's dismiss callback to the owning controller's handleDismiss and keeps no
 * state of its own.
 */
package unnamed;

import android.widget.PopupWindow;

public final class DismissListener implements PopupWindow.OnDismissListener {
    public final PopupMenuController owner;

    public DismissListener(PopupMenuController owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        this.owner.handleDismiss();
    }
}
