/*
 * Renders each settings screen state into the settings activity's views and dialogs. The class is
 * a function reference bound to a SettingsActivity receiver. invoke casts the incoming state and
 * handles four cases: a recovery failure shows a retry dialog, loading shows the progress view, a
 * folder request opens the system tree picker, and full content updates the sync notices, location
 * button, account section, backup list and failure toast. The activity's permissionLauncher dialog
 * is shared between cases, so one case can dismiss what another showed, and its statusText field
 * remembers the last toasted failure. Every view access first checks that binding is initialised.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.plantree.R;
import app.plantree.settings.SettingsActivity;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.text.StringsKt;

public final class BackupStateRenderer extends AdaptedFunctionReference implements Function2 {
    @Override
    public final Object invoke(Object screenState1, Object continuation) {
        SettingsState screenState = (SettingsState) screenState1;
        Continuation cont = (Continuation) continuation;
        SettingsActivity receiver0 = (SettingsActivity) this.receiver;
        int i = SettingsActivity.DEFAULT_POSITION;
        // getClass() acts as a null check, throwing NullPointerException before any view work if
        // the reference carries no receiver.
        receiver0.getClass();
        // The three simple states are singletons compared by equality; SettingsContent is the only
        // state carrying data, so it is matched with instanceof after them.
        if (Checks.areEqual(screenState, RecoveryFailedState.INSTANCE)) {
            SettingsBinding binding1 = receiver0.binding;
            if (binding1 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            // 8 is View.GONE and 0 is View.VISIBLE throughout this method.
            binding1.progressView.setVisibility(8);
            Dialog dialog = receiver0.permissionLauncher;
            // A new dialog is built only when none is showing, so repeated recovery-failure
            // emissions do not stack dialogs.
            if (dialog == null || !dialog.isShowing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(receiver0);
                builder.setMessage(R.string.storage_recovery_failed);
                DialogButtonListener retryListener = new DialogButtonListener(receiver0, 3);
                builder.setPositiveButton(R.string.storage_retry, retryListener);
                builder.setNegativeButton(android.R.string.cancel, null);
                AlertDialog created = builder.create();
                created.show();
                // Kept on the activity so a later loading or content state can dismiss it.
                receiver0.permissionLauncher = created;
            }
        } else if (Checks.areEqual(screenState, LoadingState.INSTANCE)) {
            // Any leftover recovery dialog is closed before the progress view appears.
            AlertDialog dialog = receiver0.permissionLauncher;
            if (dialog != null) {
                dialog.dismiss();
            }
            SettingsBinding binding2 = receiver0.binding;
            if (binding2 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            binding2.progressView.setVisibility(0);
        } else if (Checks.areEqual(screenState, PickFolderState.INSTANCE)) {
            SettingsBinding binding3 = receiver0.binding;
            if (binding3 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            binding3.progressView.setVisibility(8);
            // The picker result comes back through driveLauncher, not through this method.
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
            // The flags combine the read (1) and write (2) URI grants with the persistable (64)
            // and prefix (128) grants.
            intent.setFlags(3 | 64 | 128);
            receiver0.driveLauncher.launch(intent);
        } else if (screenState instanceof SettingsContent) {
            SettingsContent settingsContent = (SettingsContent) screenState;
            AlertDialog dialog = receiver0.permissionLauncher;
            if (dialog != null) {
                dialog.dismiss();
            }
            // The latest content is stored on the activity before any view is touched.
            receiver0.pendingAction = settingsContent;
            SettingsBinding binding4 = receiver0.binding;
            if (binding4 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            binding4.progressView.setVisibility(8);
            DriveAvailability drive = settingsContent.driveAvailability;
            boolean localAvailable = settingsContent.localDirectoryAvailable;
            DriveAuthorization auth = settingsContent.authorization;
            boolean driveReady = drive.equals(DriveAvailable.INSTANCE);
            AvailabilityStatus availabilityStatus = AvailabilityStatus.AVAILABLE;
            // Drive counts as connected only if it is DriveAvailable and auth is SignedIn with
            // status AVAILABLE; any other auth yields null, which never matches. Example: local
            // false, drive available, SignedIn/AVAILABLE gives driveConnected and syncEnabled
            // true; the same with SignedOut gives false for both.
            boolean driveConnected = driveReady && (((auth instanceof SignedIn ? (SignedIn) auth : null) != null ? ((SignedIn) auth).status : null) == availabilityStatus);
            boolean syncEnabled = localAvailable || driveConnected;
            SettingsBinding binding5 = receiver0.binding;
            if (binding5 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            // The disabled notice and the enabled notice set below are always opposite, so exactly
            // one is shown.
            binding5.syncDisabledNotice.setVisibility(!syncEnabled ? 0 : 8);
            SettingsBinding binding6 = receiver0.binding;
            if (binding6 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            binding6.locationButton.setVisibility(0);
            SettingsBinding binding7 = receiver0.binding;
            if (binding7 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            // The label depends only on whether a local directory is available, not on Drive.
            binding7.locationButton.setText(receiver0.getString(localAvailable ? R.string.backup_on_device_change_location : R.string.backup_on_device_select_location));
            SettingsBinding binding8 = receiver0.binding;
            if (binding8 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            // Copies the text set just above, so this line must stay after the setText call.
            binding8.locationButton.setContentDescription(binding8.locationButton.getText());
            SettingsBinding binding9 = receiver0.binding;
            if (binding9 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            binding9.syncEnabledNotice.setVisibility(syncEnabled ? 0 : 8);
            SettingsBinding binding10 = receiver0.binding;
            if (binding10 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            binding10.syncIcon.setImageDrawable(receiver0.getResources().getDrawable(syncEnabled ? R.drawable.sinchronisation_enabled : R.drawable.sinchronisation_disabled, receiver0.getTheme()));
            // While auth is loading or being checked, the account button is disabled and no click
            // listener is attached in this branch.
            if (Checks.areEqual(auth, AuthLoading.INSTANCE) || Checks.areEqual(auth, AuthChecking.INSTANCE)) {
                SettingsBinding binding11 = receiver0.binding;
                if (binding11 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                binding11.accountName.setText(R.string.google_account_default_name);
                SettingsBinding binding12 = receiver0.binding;
                if (binding12 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                binding12.accountStatus.setText(R.string.google_account_loading);
                SettingsBinding binding13 = receiver0.binding;
                if (binding13 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                binding13.connectedBadge.setVisibility(8);
                SettingsBinding binding14 = receiver0.binding;
                if (binding14 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                binding14.accountButton.setText(R.string.google_sign_in_short);
                SettingsBinding binding15 = receiver0.binding;
                if (binding15 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                binding15.accountButton.setContentDescription(receiver0.getString(R.string.google_sign_in));
                SettingsBinding binding16 = receiver0.binding;
                if (binding16 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                binding16.accountButton.setEnabled(false);
                SettingsBinding binding17 = receiver0.binding;
                if (binding17 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                binding17.reconnectButton.setVisibility(8);
            } else if (Checks.areEqual(auth, SignedOut.INSTANCE) || Checks.areEqual(auth, LoginIncomplete.INSTANCE) || Checks.areEqual(auth, AuthRequired.INSTANCE)) {
                SettingsBinding binding18 = receiver0.binding;
                if (binding18 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                binding18.accountName.setText(R.string.google_account_default_name);
                SettingsBinding binding19 = receiver0.binding;
                if (binding19 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                // LoginIncomplete is tested first, then AuthRequired; plain SignedOut falls
                // through to the signed-out message.
                binding19.accountStatus.setText(Checks.areEqual(auth, LoginIncomplete.INSTANCE) ? R.string.mcp_login_incomplete : Checks.areEqual(auth, AuthRequired.INSTANCE) ? R.string.mcp_auth_required : R.string.google_account_signed_out);
                SettingsBinding binding20 = receiver0.binding;
                if (binding20 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                binding20.connectedBadge.setVisibility(8);
                SettingsBinding binding21 = receiver0.binding;
                if (binding21 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                binding21.accountButton.setText(R.string.google_sign_in_short);
                SettingsBinding binding22 = receiver0.binding;
                if (binding22 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                binding22.accountButton.setContentDescription(receiver0.getString(R.string.google_sign_in));
                SettingsBinding binding23 = receiver0.binding;
                if (binding23 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                binding23.accountButton.setEnabled(true);
                SettingsBinding binding24 = receiver0.binding;
                if (binding24 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                binding24.accountButton.setOnClickListener(new SettingsButtonListener(receiver0, 5));
                SettingsBinding binding25 = receiver0.binding;
                if (binding25 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                binding25.reconnectButton.setVisibility(8);
            } else if (auth instanceof SignedIn) {
                SignedIn signedIn = (SignedIn) auth;
                AccountInfo account = signedIn.account;
                AvailabilityStatus status = signedIn.status;
                String accountName = account.displayName;
                if (accountName == null || StringsKt.isBlank(accountName)) {
                    accountName = null;
                }
                if (accountName == null) {
                    String email = account.email;
                    if (email != null) {
                        accountName = StringsKt.isBlank(email) ? null : email;
                    } else {
                        accountName = null;
                    }
                    if (accountName == null) {
                        accountName = receiver0.getString(R.string.google_account_default_name);
                        accountName.getClass();
                    }
                }
                // The status text, the connected badge and the reconnect button all test the same
                // comparison with AVAILABLE.
                String driveStatus = status == availabilityStatus ? receiver0.getString(R.string.google_drive_connected) : receiver0.getString(R.string.google_drive_not_connected);
                driveStatus.getClass();
                SettingsBinding binding26 = receiver0.binding;
                if (binding26 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                binding26.accountName.setText(accountName);
                SettingsBinding binding27 = receiver0.binding;
                if (binding27 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                binding27.accountStatus.setText(driveStatus);
                SettingsBinding binding28 = receiver0.binding;
                if (binding28 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                binding28.connectedBadge.setVisibility(status == availabilityStatus ? 0 : 8);
                SettingsBinding binding29 = receiver0.binding;
                if (binding29 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                binding29.accountButton.setText(R.string.google_sign_out_short);
                SettingsBinding binding30 = receiver0.binding;
                if (binding30 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                binding30.accountButton.setContentDescription(receiver0.getString(R.string.google_sign_out));
                SettingsBinding binding31 = receiver0.binding;
                if (binding31 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                binding31.accountButton.setEnabled(true);
                SettingsBinding binding32 = receiver0.binding;
                if (binding32 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                binding32.accountButton.setOnClickListener(new SettingsButtonListener(receiver0, 6));
                SettingsBinding binding33 = receiver0.binding;
                if (binding33 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                // Reconnect appears only when signed in but Drive is not AVAILABLE, which is the
                // inverse of the connected badge.
                binding33.reconnectButton.setVisibility(status == availabilityStatus ? 8 : 0);
                SettingsBinding binding34 = receiver0.binding;
                if (binding34 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                binding34.reconnectButton.setOnClickListener(new SettingsButtonListener(receiver0, 7));
            } else {
                // An unrecognised auth value returns before the backups or failures are rendered.
                Failures.noBranchMatched();
                return null;
            }
            // Backups are rendered only after the account section has been handled.
            receiver0.renderBackups(settingsContent.backups);
            // Only the first value in the failure map's iteration order is shown; an empty map
            // yields null and no toast.
            Throwable failure = (Throwable) CollectionsKt.firstOrNull(settingsContent.failures.values());
            if (failure != null) {
                String statusText = failure.toString();
                // Repeats are suppressed: if the same failure text arrives in two successive
                // states, only the first shows a toast, and the toast shows again only after the
                // text changes.
                if (statusText != null && !statusText.equals(receiver0.statusText)) {
                    receiver0.statusText = statusText;
                    // 1 is Toast.LENGTH_LONG.
                    Toast.makeText(receiver0, statusText, 1).show();
                }
            }
        } else {
            Failures.noBranchMatched();
            return null;
        }
        return UnitValue.INSTANCE;
    }

    /**
     * The super call takes the same arguments in a different order: receiver, owner, name and
     * signature come before flags.
     */
    public BackupStateRenderer(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
