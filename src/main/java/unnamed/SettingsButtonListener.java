/*
 * Handles every settings button with one class, choosing the action by the listener's kind. Each
 * case reaches into the activity: its app container for the MCP server, its view model for folder
 * and backup work, its binding for views, or its lifecycle scope for account work. Kinds with no
 * case of their own, including 0, 1 and 10, fall to the default and act as back.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import app.plantree.settings.SettingsActivity;

/**
 * The settings screen's buttons: 0, 1 and 10 leave the screen; 2 and 3 start and stop the MCP
 * server; 4 asks for notifications; 5 and 6 sign in and out; 7 asks for Drive access; 8 copies the
 * MCP endpoint; 9 makes this device the active MCP device; 11 picks the device backup folder; 12
 * backs up now; 13 shows more backups.
 */
public final class SettingsButtonListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int kind;

    public SettingsButtonListener(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity activity = this.activity;
        switch (this.kind) {
            case 2:
                activity.getAppContainer().mcpServer().start();
                return;
            case 3:
                activity.getAppContainer().mcpServer().stop();
                return;
            case 4:
                // Below API 33 notifications need no runtime permission, so the branch goes
                // straight to the app's notification settings; on 33 or later the request is
                // launched only while the permission is still denied.
                if (Build.VERSION.SDK_INT >= 33 && activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS")
                        != PackageManager.PERMISSION_GRANTED) {
                    activity.signInLauncher.launch("android.permission.POST_NOTIFICATIONS");
                    return;
                }
                activity.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
                return;
            case 5:
            case 6:
                activity.handleSyncState();
                return;
            case 7:
                // Visibility 0 is View.VISIBLE: the progress overlay shows while the Drive job
                // runs in the lifecycle scope, which is cancelled when the activity is destroyed.
                activity.binding.progressView.setVisibility(0);
                SchemaUtil.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null,
                        new SettingsJob(activity, null, 7), 3);
                return;
            case 8: {
                CharSequence endpoint = ((TextView) activity.binding.mcpPanel.mcpEndpoint).getText();
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("MCP endpoint", endpoint));
                return;
            }
            case 9:
                activity.getAppContainer().mcpServer().selectThisDevice();
                return;
            case 11:
                activity.getViewModel().pickFolder();
                return;
            case 12: {
                SettingsViewModel viewModel = activity.getViewModel();
                // Runs in the view model's scope rather than the activity's, so the backup
                // continues across activity recreation.
                SchemaUtil.launch(viewModel.scope, null, null, new ViewModelJob(viewModel, null, 12), 3);
                return;
            }
            case 13:
                // Each tap shows four more backups; the list is redrawn at once only if the
                // activity already holds backups in pendingAction, otherwise only the count
                // changes.
                activity.visibleBackupCount += 4;
                if (activity.pendingAction != null) {
                    activity.renderBackups(activity.pendingAction.backups);
                }
                return;
            default:
                activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
