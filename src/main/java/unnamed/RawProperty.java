/*
 * Dispatches one of the settings screen's activity results by kind to SettingsActivity, its
 * SettingsViewModel and the app's PlantreeAuthManager. Kind 0 only refreshes the MCP panel. Kind 1
 * keeps read and write access to a picked folder before storing it, then launches a view-model job
 * whether or not a folder was picked. Any other kind turns a Drive consent answer into an
 * authorization result and records the auth status when consent is refused or its result cannot be
 * read.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.plantree.settings.SettingsActivity;

import com.google.android.gms.auth.api.identity.AuthorizationResult;

/**
 * The settings screen's activity results: kind 0 the notification permission, kind 1 the picked
 * device backup folder, kind 2 the user's answer to the Drive consent screen.
 */
public final class RawProperty implements ActivityResultCallback {
    public final SettingsActivity activity;
    public final int kind;

    public RawProperty(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        SettingsActivity activity = this.activity;
        SettingsViewModel viewModel = activity.getViewModel();
        switch (this.kind) {
            case 0:
                activity.updateMcpPanel();
                return;
            case 1: {
                ActivityResult activityResult = (ActivityResult) result;
                Intent data = activityResult.getData();
                Uri tree = data != null ? data.getData() : null;
                // Both a success code and a returned tree Uri are needed; a cancelled picker
                // stores nothing.
                if (activityResult.getResultCode() == Activity.RESULT_OK && tree != null) {
                    // The grant is taken before the folder is stored so the Uri stays usable after
                    // the app restarts.
                    activity.getContentResolver().takePersistableUriPermission(tree,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    viewModel.setBackupFolder(tree);
                }
                SchemaUtil.launch(viewModel.scope, null, null, new ViewModelJob(viewModel, null, 8), 3);
                return;
            }
            default: {
                ActivityResult activityResult = (ActivityResult) result;
                PlantreeAuthManager authManager = ((AppProvider) activity.getApplication()).getPlantreeAuthManager();
                // A refused consent hides the progress view and launches the same view-model job
                // as kind 1.
                if (activityResult.getResultCode() != Activity.RESULT_OK) {
                    authManager.setAuthStatus(AvailabilityStatus.NEEDS_PERMISSION);
                    activity.binding.progressView.setVisibility(8);
                    SchemaUtil.launch(viewModel.scope, null, null, new ViewModelJob(viewModel, null, 8), 3);
                    return;
                }
                AuthorizationResult authorization;
                // A result that cannot be read marks auth unavailable and shows the error, without
                // reaching handleAuthResult.
                try {
                    authorization = authManager.getAuthClient().getAuthorizationResultFromIntent(activityResult.getData());
                } catch (Exception error) {
                    authManager.setAuthStatus(AvailabilityStatus.UNAVAILABLE);
                    activity.showError(error);
                    return;
                }
                activity.handleAuthResult(authManager.toResult(authorization, false));
            }
        }
    }
}
