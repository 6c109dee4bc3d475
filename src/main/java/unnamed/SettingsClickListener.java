/*
 * Click listener for a backup entry on the settings screen. type chooses which load action starts
 * on the view model for the entry's id. Type 0 skips the launch while an earlier one is still
 * active. Any other type launches on every click in the view model's own scope.
 */
package unnamed;

import android.view.View;

import app.plantree.settings.SettingsActivity;

import kotlinx.coroutines.Job;

public final class SettingsClickListener implements View.OnClickListener {
    public final int type;
    public final SettingsActivity activity;
    public final BackupEntry item;

    public SettingsClickListener(SettingsActivity activity, BackupEntry item, int i) {
        this.type = i;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        BackupEntry item = this.item;
        SettingsActivity activity = this.activity;

        switch (type) {
            case 0:
                int position = SettingsActivity.DEFAULT_POSITION;
                SettingsViewModel settingsViewModel = activity.getViewModel();
                long itemId = item.itemId;

                // The job is kept on the view model, so the guard holds across taps and across
                // listener instances.
                Job job = settingsViewModel.loadJob;
                // Only start a new load when none is running
                if (job == null || !job.isActive()) {
                    // Launched in host.scope() with action flag 1, and stored so the next tap can
                    // see it.
                    settingsViewModel.loadJob = SchemaUtil.launch(settingsViewModel.host.scope(), null, null, new LoadAction(settingsViewModel, itemId, null, 1), 3);
                    return;
                }
                return;
            default:
                int defaultPosition = SettingsActivity.DEFAULT_POSITION;
                SettingsViewModel settingsViewModel2 = activity.getViewModel();
                long itemId2 = item.itemId;

                // Launched in the view model's scope with action flag 0. The job is not kept, so
                // repeated taps start separate loads.
                SchemaUtil.launch(settingsViewModel2.scope, null, null, new LoadAction(settingsViewModel2, itemId2, null, 0), 3);
                return;
        }
    }
}
