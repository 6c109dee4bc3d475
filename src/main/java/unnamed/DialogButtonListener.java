package unnamed;

import android.content.DialogInterface;

import app.plantree.settings.SettingsActivity;

/** The storage recovery dialog's retry button (kind 3): storage is opened again and the settings read anew. */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;
    public final int kind;

    public DialogButtonListener(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.getViewModel().retryStorage();
    }
}
