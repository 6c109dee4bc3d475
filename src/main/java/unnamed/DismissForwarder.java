package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Forwards the onDismiss callback from the system Dialog back to the
 * owning DialogOwner, if the owner has a dialog.
 */
public final class DismissForwarder implements DialogInterface.OnDismissListener {
    public final DialogOwner owner;

    public DismissForwarder(DialogOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Uses the owner's current dialog rather than the dialogInterface argument; once that is
        // null, the dismissal is ignored.
        Dialog current = owner.dialog;
        if (current != null) {
            owner.onDismiss(current);
        }
    }
}
