/*
 * Runs the settings screen: it builds its view binding in onCreate, wires the click listeners, and
 * keeps the UI in step with three state flows: the MCP server state, the account auth state and
 * the view model state. Sign-in results go through handleAuthResult, which either queues a backup
 * work request, launches a recovery intent sender or shows an error. renderBackups rebuilds the
 * backup rows, labelling each with a relative day or a full date and with its storage locations.
 * The binding field is shared by nearly every method and stays null until onCreate has found every
 * required view. visibleBackupCount survives recreation through the "visible_backup_count" key in
 * the saved-state bundle.
 */
package app.plantree.settings;

import android.app.Application;
import android.content.IntentSender;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;

import app.plantree.App;
import app.plantree.R;
import app.plantree.backup.BackupWorker;
import app.plantree.mcp.McpForegroundService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

import unnamed.AccountConnected;
import unnamed.AccountError;
import unnamed.AccountIdle;
import unnamed.AccountLoading;
import unnamed.AccountSignedOut;
import unnamed.AccountSigningIn;
import unnamed.AccountState;
import unnamed.AppContainer;
import unnamed.AuthResult;
import unnamed.Authorized;
import unnamed.BackHandlers;
import unnamed.BackupEntry;
import unnamed.BackupLocation;
import unnamed.BackupStateRenderer;
import unnamed.ConnectionState;
import unnamed.ControllerState;
import unnamed.CoroutineStep;
import unnamed.DispatchAdapter;
import unnamed.ErrorLog;
import unnamed.IntentRequired;
import unnamed.McpEndpointInfo;
import unnamed.McpPanelBinding;
import unnamed.MergeModeHelper;
import unnamed.NightModeDetector;
import unnamed.NotificationHelper;
import unnamed.OnEachFlow;
import unnamed.Preconditions;
import unnamed.RawProperty;
import unnamed.SchemaUtil;
import unnamed.SettingsBinding;
import unnamed.SettingsButtonListener;
import unnamed.SettingsClickListener;
import unnamed.SettingsCollector;
import unnamed.SettingsContent;
import unnamed.SettingsJob;
import unnamed.SettingsViewModel;
import unnamed.SignInFailure;
import unnamed.TaskDispatcher;
import unnamed.ValueType2;
import unnamed.ViewBindings;
import unnamed.ViewErrors;
import unnamed.ViewModelJob;
import unnamed.WindowSetup;
import unnamed.p22;

public final class SettingsActivity extends AppCompatActivity {
    public static final int DEFAULT_POSITION;
    /**
     * Null until onCreate has found every required view. Most methods throw
     * UninitializedPropertyAccessException if they run before that. updateMcpPanel instead returns
     * quietly, so it is harmless when onCreate stopped at a missing view.
     */
    public SettingsBinding binding;
    public String statusText;
    public SettingsContent pendingAction;
    public AlertDialog permissionLauncher;
    /**
     * Resolves SettingsViewModel on the first getViewModel call. Following ViewModelLazy's
     * parameter order, ValueType2 tag 1 produces the ViewModelStore, tag 0 the factory and tag 2
     * the creation extras.
     */
    public final ViewModelLazy viewModelLazy;
    /**
     * Upper bound on the backup rows renderBackups draws, although it never draws fewer than four
     * when that many exist. It starts at 4, is restored in onCreate and is written out in
     * onSaveInstanceState.
     */
    public int visibleBackupCount;
    /**
     * Uses the RequestPermission contract, whatever its name suggests; RawProperty tag 0 receives
     * the granted flag.
     */
    public final ActivityResultLauncher signInLauncher;
    /**
     * Uses the StartActivityForResult contract; RawProperty tag 1 receives the ActivityResult.
     */
    public final ActivityResultLauncher driveLauncher;
    /**
     * Used by handleAuthResult when sign-in needs a user-facing intent; RawProperty tag 2 receives
     * the outcome.
     */
    public final ActivityResultLauncher recoveryLauncher;

    static {
        DEFAULT_POSITION = 0;
    }

    /**
     * The launchers are registered during construction because registerForActivityResult must be
     * called before the activity reaches STARTED, and registering here always meets that. The view
     * model is only declared lazily here, so no ViewModelStore is touched this early.
     */
    public SettingsActivity() {
        ValueType2 valueType2 = new ValueType2(this, 0);
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SettingsViewModel.class), new ValueType2(this, 1), valueType2,
                new ValueType2(this, 2));
        this.visibleBackupCount = 4;
        ActivityResultContracts.RequestPermission m5Var = new ActivityResultContracts.RequestPermission();
        this.signInLauncher = this.registerForActivityResult(m5Var, new RawProperty(this, 0));
        ActivityResultContracts.StartActivityForResult m5Var2 = new ActivityResultContracts.StartActivityForResult();
        this.driveLauncher = this.registerForActivityResult(m5Var2, new RawProperty(this, 1));
        ActivityResultContracts.StartIntentSenderForResult m5Var3 = new ActivityResultContracts.StartIntentSenderForResult();
        this.recoveryLauncher = this.registerForActivityResult(m5Var3, new RawProperty(this, 2));
    }

    /**
     * Casts the Application to AppContainer, which gives access to authState() and mcpServer().
     * The getClass call is an explicit null check. A ClassCastException results if the application
     * class does not implement AppContainer.
     */
    public final AppContainer getAppContainer() {
        Application application = this.getApplication();
        application.getClass();
        return (AppContainer) application;
    }

    public final SettingsViewModel getViewModel() {
        return (SettingsViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Dispatches on the sign-in outcome. Authorized queues a backup and refreshes the view model,
     * IntentRequired hands the pending intent to recoveryLauncher, and SignInFailure goes to
     * showError. Any other AuthResult subtype reaches ErrorLog.unreachable().
     */
    public final void handleAuthResult(AuthResult result) {
        // Queued as unique work named "createBackupAfterGoogleSignIn" with policy REPLACE, so a
        // second sign-in before the first job runs replaces the pending request instead of adding
        // another. The "createBackup" tag lets other code find or cancel it by tag.
        if (p22.a(result, Authorized.INSTANCE)) {
            Application application = this.getApplication();
            application.getClass();
            App app = (App) application;
            WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(BackupWorker.class);
            builder.addTag("createBackup");
            OneTimeWorkRequest request = (OneTimeWorkRequest) builder.build();
            WorkManagerImpl workManager = WorkManagerImpl.getInstance(app);
            List requests = CollectionsKt.listOf(request);
            new WorkContinuationImpl(workManager, "createBackupAfterGoogleSignIn", ExistingWorkPolicy.REPLACE, requests).enqueue();
            SettingsViewModel viewModel = this.getViewModel();
            // Starts the same ViewModelJob tag 8 in the view model's scope that showError starts,
            // so both the success path and the failure path end with this refresh.
            SchemaUtil.launch(viewModel.scope, null, null, new ViewModelJob(viewModel, null, 8), 3);
            return;
        }
        if (result instanceof IntentRequired) {
            IntentSender intentSender = ((IntentRequired) result).pendingIntent.getIntentSender();
            intentSender.getClass();
            // Wraps only the IntentSender, with no fill-in intent and zero flag mask and values.
            // The user's answer arrives through RawProperty tag 2.
            IntentSenderRequest senderRequest = new IntentSenderRequest(intentSender, null, 0, 0);
            this.recoveryLauncher.launch(senderRequest);
            return;
        }
        if (result instanceof SignInFailure) {
            this.showError(((SignInFailure) result).error);
            return;
        }
        ErrorLog.unreachable();
    }

    /**
     * Acts on a single snapshot of the auth state rather than collecting it. AccountConnected
     * leads to showSignInProgress. SignedOut, Idle and Error lead to showDriveProgress. Loading
     * and SigningIn do nothing because an operation is already in flight, and any other state hits
     * ErrorLog.unreachable().
     */
    public final void handleSyncState() {
        AccountState value = (AccountState) this.getAppContainer().authState().getValue();
        if (value instanceof AccountConnected) {
            this.showSignInProgress();
            return;
        }
        if (!p22.a(value, AccountSignedOut.INSTANCE) && !p22.a(value, AccountIdle.INSTANCE)
                && !p22.a(value, AccountError.INSTANCE)) {
            if (!p22.a(value, AccountLoading.INSTANCE) && !p22.a(value, AccountSigningIn.INSTANCE)) {
                ErrorLog.unreachable();
            }
            return;
        }
        this.showDriveProgress();
    }

    /**
     * Worked cases for the visible count: with visibleBackupCount 6 and 10 backups, 6 rows are
     * drawn and hasMore is true. With count 2 and 3 backups, max(2,4)=4 is clipped to 3, so every
     * row is drawn and hasMore is false. An empty list yields 0 rows and hides the title and the
     * list.
     */
    public final void renderBackups(List backups) {
        boolean empty = backups.isEmpty();
        int count = this.visibleBackupCount;
        int size = backups.size();
        // At least four backups are shown, more once the user expanded the list
        List visibleBackups = CollectionsKt.take(backups, size == 0 ? 0 : Math.min(Math.max(count, 4), size));
        boolean hasMore;
        if (backups.size() > visibleBackups.size()) {
            hasMore = true;
        } else {
            hasMore = false;
        }
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View title = this.binding.backupTitle;
        int gone = 8;
        // 0 is View.VISIBLE and 8 is View.GONE. A gone view takes no layout space, so an empty
        // list collapses its section.
        title.setVisibility(!empty ? 0 : 8);
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        this.binding.backupsList.setVisibility(!empty ? 0 : 8);
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Tells the timeline layout whether more entries exist beyond the drawn ones, matching the
        // visibility of the "show more" control set next.
        this.binding.backupsList.setHasMore(hasMore);
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        this.binding.showMoreBackups.setVisibility(hasMore ? 0 : gone);
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Clears the old rows first so that each render replaces the list instead of appending
        // duplicates.
        this.binding.backupsList.removeAllViews();
        // The clock, time zone and locale are read once, so every row in one pass is labelled
        // against the same instant.
        long currentTimeMillis = System.currentTimeMillis();
        TimeZone zone = TimeZone.getDefault();
        Locale locale = Locale.getDefault();
        for (BackupEntry entry : (List<BackupEntry>) visibleBackups) {
            View itemView = this.getLayoutInflater().inflate(R.layout.backup_view, null, false);
            // missingId always holds the id of the lookup about to run. When a lookup returns
            // null, the error message below names exactly that view.
            int missingId = R.id.backup_apply_icon;
            if ((TextView) ViewBindings.findChildViewById(itemView, R.id.backup_apply_icon) != null) {
                missingId = R.id.backup_apply_touch_target;
                View applyTarget = (FrameLayout) ViewBindings.findChildViewById(itemView, R.id.backup_apply_touch_target);
                if (applyTarget != null) {
                    missingId = R.id.backup_locations;
                    TextView locationsView = (TextView) ViewBindings.findChildViewById(itemView, R.id.backup_locations);
                    if (locationsView != null) {
                        missingId = R.id.backup_name;
                        TextView nameView = (TextView) ViewBindings.findChildViewById(itemView, R.id.backup_name);
                        if (nameView != null) {
                            missingId = R.id.backup_remove_icon;
                            View removeIcon = (ImageView) ViewBindings.findChildViewById(itemView, R.id.backup_remove_icon);
                            if (removeIcon != null) {
                                LinearLayout itemLayout = (LinearLayout) itemView;
                                long createdAt = entry.createdAt;
                                zone.getClass();
                                locale.getClass();
                                String today = this.getString(R.string.today);
                                today.getClass();
                                String yesterday = this.getString(R.string.yesterday);
                                yesterday.getClass();
                                Calendar backupTime = Calendar.getInstance(zone);
                                backupTime.setTimeInMillis(createdAt);
                                Calendar now = Calendar.getInstance(zone);
                                now.setTimeInMillis(currentTimeMillis);
                                // Cloned so that stepping back one day does not also move now,
                                // which the "today" check still needs.
                                Object copy = now.clone();
                                copy.getClass();
                                Calendar yesterdayTime = (Calendar) copy;
                                // Calendar.add carries across month and year boundaries, so on the
                                // first day of a year this yields the last day of the previous
                                // year.
                                yesterdayTime.add(Calendar.DAY_OF_YEAR, -1);
                                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", locale);
                                timeFormat.setTimeZone(zone);
                                String time = timeFormat.format(Long.valueOf(createdAt));
                                String label;
                                // A backup from today at 09:05 gets the today string plus ",
                                // 09:05", and one from yesterday gets the yesterday string.
                                // Anything older is formatted as "dd.MM.yyyy, HH:mm" in the same
                                // zone and locale.
                                if (Preconditions.isSameDay(backupTime, now)) {
                                    label = MergeModeHelper.concat(today, ", ", time);
                                } else if (Preconditions.isSameDay(backupTime, yesterdayTime)) {
                                    label = MergeModeHelper.concat(yesterday, ", ", time);
                                } else {
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy, HH:mm", locale);
                                    dateFormat.setTimeZone(zone);
                                    label = dateFormat.format(Long.valueOf(createdAt));
                                    label.getClass();
                                }
                                nameView.setText(label);
                                LinkedHashSet locations = entry.locations;
                                BackupLocation[] bothLocations = new BackupLocation[2];
                                bothLocations[0] = BackupLocation.DEVICE;
                                BackupLocation drive = bothLocations[1] = BackupLocation.GOOGLE_DRIVE;
                                // Set equality ignores order. Exactly {DEVICE, GOOGLE_DRIVE} gives
                                // the "both" text and exactly {GOOGLE_DRIVE} gives the drive text.
                                // Every other set, including {DEVICE} and an empty set, falls
                                // through to the device text.
                                locationsView.setText(locations.equals(ArraysKt.toSet(bothLocations))
                                        ? this.getString(R.string.backup_locations_both)
                                        : locations.equals(SetsKt.setOf(drive))
                                        ? this.getString(R.string.backup_locations_drive)
                                        : this.getString(R.string.backup_locations_device));
                                // Both listeners capture this entry. Tag 0 is attached to the
                                // apply touch target and tag 1 to the remove icon.
                                applyTarget.setOnClickListener(new SettingsClickListener(this, entry, 0));
                                removeIcon.setOnClickListener(new SettingsClickListener(this, entry, 1));
                                if (this.binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                this.binding.backupsList.addView(itemLayout);
                                continue;
                            }
                        }
                    }
                }
            }
            // Reached only when a row layout lacks a required child. The loop then breaks, so
            // entries after the faulty row are not drawn.
            ViewErrors.missingView("Missing required view with ID: "
                    .concat(itemView.getResources().getResourceName(missingId)));
            break;
        }
    }

    /**
     * Recomputes the whole MCP panel from current snapshots of server state, auth state and the
     * notification setting. It is safe to call repeatedly, and onResume and the state collectors
     * can both trigger it.
     */
    public final void updateMcpPanel() {
        if (this.binding == null) {
            return;
        }
        ControllerState value = (ControllerState) this.getAppContainer().mcpServer().getState().getValue();
        Object accountState = this.getAppContainer().authState().getValue();
        // Endpoint info exists only while the account is connected. With info null the status
        // shows mcp_auth_required, the device and endpoint texts are blank, copy and select are
        // hidden, and start is disabled.
        boolean connected = accountState instanceof AccountConnected;
        String endpoint = null;
        AccountConnected connectedState;
        if (connected) {
            connectedState = (AccountConnected) accountState;
        } else {
            connectedState = null;
        }
        McpEndpointInfo info;
        if (connectedState != null) {
            info = connectedState.endpointInfo;
        } else {
            info = null;
        }
        ConnectionState[] activeStates = new ConnectionState[5];
        ConnectionState starting = ConnectionState.STARTING;
        int visible = 0;
        activeStates[0] = starting;
        ConnectionState connecting = ConnectionState.CONNECTING;
        boolean enabled = true;
        activeStates[1] = connecting;
        activeStates[2] = ConnectionState.ONLINE;
        activeStates[3] = ConnectionState.RECONNECTING;
        activeStates[4] = ConnectionState.STOPPING;
        // The server counts as running in any of the five listed connection states. Every other
        // state counts as stopped, which shows Start and hides Stop.
        boolean running = ArraysKt.toSet(activeStates).contains(value.connection);
        int serviceFlag = McpForegroundService.SERVICE_FLAG;
        // Read on every call, so a permission change made in system settings shows up on the next
        // onResume.
        boolean notificationsEnabled = NotificationHelper.areNotificationsEnabled(this);
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        McpPanelBinding panel = this.binding.mcpPanel;
        TextView status = (TextView) panel.mcpStatus;
        View start = (Button) panel.mcpStart;
        View select = (Button) panel.mcpSelect;
        status.setText(info == null ? R.string.mcp_auth_required : NotificationHelper.getStatusMessage(value));
        TextView device = (TextView) panel.mcpDevice;
        String deviceName;
        if (info != null) {
            deviceName = info.deviceName;
        } else {
            deviceName = null;
        }
        String fallback = "";
        device.setText(deviceName == null ? "" : deviceName);
        TextView endpointView = (TextView) panel.mcpEndpoint;
        if (info != null) {
            endpoint = info.endpoint;
        }
        endpointView.setText(endpoint != null ? endpoint : fallback);
        ((Button) panel.mcpCopy).setVisibility(info != null ? 0 : 8);
        // Select appears only when the account's active device differs from this device, and its
        // explanation text follows the same visibility.
        select.setVisibility(info != null && !p22.a(info.activeDeviceId, info.localDeviceId) ? 0 : 8);
        ((TextView) panel.mcpSelectExplanation).setVisibility(select.getVisibility() == 0 ? 0 : 8);
        ((Button) panel.mcpNotifications).setVisibility(!notificationsEnabled ? 0 : 8);
        start.setVisibility(!running ? 0 : 8);
        // Start is enabled only when info exists, this device is the active one and notifications
        // are allowed. For example, when connected but another device is active, Start is shown
        // but disabled while Select is offered.
        start.setEnabled(info == null || !p22.a(info.activeDeviceId, info.localDeviceId) || !notificationsEnabled
                ? false : enabled);
        ((Button) panel.mcpStop).setVisibility(!running ? 8 : visible);
    }

    /**
     * Shows the progress overlay, then starts SettingsJob tag 13 in the lifecycle scope, which
     * cancels it if the activity is destroyed.
     */
    public final void showSignInProgress() {
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        this.binding.progressView.setVisibility(0);
        SchemaUtil.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new SettingsJob(this, null, 13), 3);
    }

    /**
     * Hides the overlay and shows a long toast (duration 1 is LENGTH_LONG). The toast uses the
     * localized message and falls back to toString() when that is null. It then starts the same
     * view model refresh as a successful sign-in.
     */
    public final void showError(Throwable error) {
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        this.binding.progressView.setVisibility(8);
        String localizedMessage = error.getLocalizedMessage();
        Toast.makeText(this, localizedMessage == null ? error.toString() : localizedMessage, 1).show();
        SettingsViewModel viewModel = this.getViewModel();
        SchemaUtil.launch(viewModel.scope, null, null, new ViewModelJob(viewModel, null, 8), 3);
    }

    /**
     * Same as showSignInProgress except that it starts SettingsJob tag 2.
     */
    public final void showDriveProgress() {
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        this.binding.progressView.setVisibility(0);
        SchemaUtil.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new SettingsJob(this, null, 2), 3);
    }

    /**
     * Builds the screen. Edge-to-edge is enabled before super.onCreate, then the required views
     * are looked up, the binding is created, and the listeners, state collectors and insets
     * handling are attached in that order.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Scrim colours: white at alpha 230 for light mode and dark grey at alpha 128 for dark
        // mode. SystemBarStyle.auto picks between them using the given detector.
        int statusLight = Color.argb(230, 255, 255, 255);
        int statusDark = Color.argb(128, 27, 27, 27);
        NightModeDetector statusCheck = new NightModeDetector(24);
        SystemBarStyle statusBarStyle = SystemBarStyle.auto(statusLight, statusDark, statusCheck);
        int navigationLight = Color.argb(230, 255, 255, 255);
        int navigationDark = Color.argb(128, 27, 27, 27);
        NightModeDetector navigationCheck = new NightModeDetector(24);
        EdgeToEdge.enable(this, statusBarStyle, SystemBarStyle.auto(navigationLight, navigationDark, navigationCheck));
        super.onCreate(savedInstanceState);
        // Inflated without a parent, and set as the content view only after every required view is
        // found.
        View view = this.getLayoutInflater().inflate(R.layout.activity_settings, null, false);
        int i;
        TextView backupNow;
        TextView backupOnDevice;
        TextView backupTitle;
        BackupTimelineLayout backupsList;
        ImageView buttonClose;
        TextView disabledBackupWarning;
        TextView googleAccountAction;
        View googleAccountConnectedDot;
        TextView googleAccountName;
        TextView googleAccountStatus;
        TextView googleDriveAction;
        View mcpPanel;
        // Each lookup first assigns its id to i, so if the chain stops at a null, i names the
        // missing view for the message at the end. google_account_panel and logo are only checked
        // for presence and are not kept.
        if ((backupNow = (TextView) ViewBindings.findChildViewById(view, i = R.id.backup_now)) != null
                && (backupOnDevice = (TextView) ViewBindings.findChildViewById(view, i = R.id.backup_on_device)) != null
                && (backupTitle = (TextView) ViewBindings.findChildViewById(view, i = R.id.backup_title)) != null
                && (backupsList = (BackupTimelineLayout) ViewBindings.findChildViewById(view, i = R.id.backups_list)) != null
                && (buttonClose = (ImageView) ViewBindings.findChildViewById(view, i = R.id.button_close)) != null
                && (disabledBackupWarning = (TextView) ViewBindings.findChildViewById(view, i = R.id.disabled_backup_warning)) != null
                && (googleAccountAction = (TextView) ViewBindings.findChildViewById(view, i = R.id.google_account_action)) != null
                && (googleAccountConnectedDot = ViewBindings.findChildViewById(view, i = R.id.google_account_connected_dot)) != null
                && (googleAccountName = (TextView) ViewBindings.findChildViewById(view, i = R.id.google_account_name)) != null
                && (LinearLayout) ViewBindings.findChildViewById(view, i = R.id.google_account_panel) != null
                && (googleAccountStatus = (TextView) ViewBindings.findChildViewById(view, i = R.id.google_account_status)) != null
                && (googleDriveAction = (TextView) ViewBindings.findChildViewById(view, i = R.id.google_drive_action)) != null
                && (CheckBox) ViewBindings.findChildViewById(view, i = R.id.logo) != null
                && (mcpPanel = ViewBindings.findChildViewById(view, i = R.id.mcp_panel)) != null) {
            int i1;
            Button mcpCopy;
            TextView mcpDevice;
            TextView mcpEndpoint;
            Button mcpNotifications;
            Button mcpSelect;
            TextView mcpSelectExplanation;
            Button mcpStart;
            TextView mcpStatus;
            Button mcpStop;
            // The same pattern inside mcpPanel, with i1 tracking the id being looked up.
            if ((mcpCopy = (Button) ViewBindings.findChildViewById(mcpPanel, i1 = R.id.mcp_copy)) != null
                    && (mcpDevice = (TextView) ViewBindings.findChildViewById(mcpPanel, i1 = R.id.mcp_device)) != null
                    && (mcpEndpoint = (TextView) ViewBindings.findChildViewById(mcpPanel, i1 = R.id.mcp_endpoint)) != null
                    && (mcpNotifications = (Button) ViewBindings.findChildViewById(mcpPanel, i1 = R.id.mcp_notifications)) != null
                    && (mcpSelect = (Button) ViewBindings.findChildViewById(mcpPanel, i1 = R.id.mcp_select)) != null
                    && (mcpSelectExplanation = (TextView) ViewBindings.findChildViewById(mcpPanel, i1 = R.id.mcp_select_explanation)) != null
                    && (mcpStart = (Button) ViewBindings.findChildViewById(mcpPanel, i1 = R.id.mcp_start)) != null
                    && (mcpStatus = (TextView) ViewBindings.findChildViewById(mcpPanel, i1 = R.id.mcp_status)) != null
                    && (mcpStop = (Button) ViewBindings.findChildViewById(mcpPanel, i1 = R.id.mcp_stop)) != null) {
                LinearLayout mcpPanelLayout = (LinearLayout) mcpPanel;
                McpPanelBinding mcpBinding = new McpPanelBinding(mcpCopy, mcpDevice, mcpEndpoint, mcpNotifications,
                        mcpSelect, mcpSelectExplanation, mcpStart, mcpStatus, mcpStop);
                // i is reassigned before this lookup so that a failure here is reported with this
                // id.
                i = R.id.progress_overlay;
                FrameLayout progressOverlay = (FrameLayout) ViewBindings.findChildViewById(view, R.id.progress_overlay);
                if (progressOverlay != null) {
                    FrameLayout root = (FrameLayout) view;
                    NestedScrollView settingsScroll;
                    TextView showMoreBackups;
                    ImageView syncCloud;
                    ImageView syncStatus;
                    if ((settingsScroll = (NestedScrollView) ViewBindings.findChildViewById(view, i = R.id.settings_scroll)) != null
                            && (showMoreBackups = (TextView) ViewBindings.findChildViewById(view, i = R.id.show_more_backups)) != null
                            && (syncCloud = (ImageView) ViewBindings.findChildViewById(view, i = R.id.sync_cloud)) != null
                            && (syncStatus = (ImageView) ViewBindings.findChildViewById(view, i = R.id.sync_status)) != null) {
                        // The binding is created only after every required lookup has succeeded.
                        // Any failure leaves it null and never sets the content view.
                        this.binding = new SettingsBinding(root, backupNow, backupOnDevice, backupTitle,
                                backupsList, buttonClose, disabledBackupWarning, googleAccountAction,
                                googleAccountConnectedDot, googleAccountName, googleAccountStatus, googleDriveAction,
                                mcpBinding, progressOverlay, settingsScroll, showMoreBackups, syncCloud, syncStatus);
                        this.setContentView(root);
                        // Restores how far the backup list was expanded, defaulting to 4 on first
                        // launch or when the key is absent.
                        this.visibleBackupCount = savedInstanceState != null
                                ? savedInstanceState.getInt("visible_backup_count", 4) : 4;
                        // Back presses go to TaskDispatcher tag 9, registered with this activity
                        // as the lifecycle owner.
                        BackHandlers.addCallback(this.getOnBackPressedDispatcher(), this, new TaskDispatcher(9, this));
                        if (this.binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Each SettingsButtonListener tag selects which handler runs. Tags 10 to
                        // 13 cover the close, location, notice and "show more" controls, tags 0
                        // and 1 the sync views, and tags 2, 3, 4, 8 and 9 the MCP buttons.
                        this.binding.buttonClose.setOnClickListener(new SettingsButtonListener(this, 10));
                        if (this.binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        this.binding.locationButton.setOnClickListener(new SettingsButtonListener(this, 11));
                        if (this.binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        this.binding.syncEnabledNotice.setOnClickListener(new SettingsButtonListener(this, 12));
                        if (this.binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        this.binding.showMoreBackups.setOnClickListener(new SettingsButtonListener(this, 13));
                        if (this.binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        this.binding.syncCloud.setOnClickListener(new SettingsButtonListener(this, 0));
                        if (this.binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        this.binding.syncIcon.setOnClickListener(new SettingsButtonListener(this, 1));
                        if (this.binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((Button) this.binding.mcpPanel.mcpStart)
                                .setOnClickListener(new SettingsButtonListener(this, 2));
                        if (this.binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((Button) this.binding.mcpPanel.mcpStop)
                                .setOnClickListener(new SettingsButtonListener(this, 3));
                        if (this.binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((Button) this.binding.mcpPanel.mcpNotifications)
                                .setOnClickListener(new SettingsButtonListener(this, 4));
                        if (this.binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((Button) this.binding.mcpPanel.mcpCopy)
                                .setOnClickListener(new SettingsButtonListener(this, 8));
                        if (this.binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((Button) this.binding.mcpPanel.mcpSelect)
                                .setOnClickListener(new SettingsButtonListener(this, 9));
                        // Each flow is collected in the lifecycle scope until the activity is
                        // destroyed. Because a StateFlow delivers its current value to a new
                        // collector, the panels are filled right after onCreate rather than on the
                        // next change.
                        StateFlow serverState = this.getAppContainer().mcpServer().getState();
                        SettingsCollector serverCollector = new SettingsCollector(this, null, 0);
                        FlowKt.launchIn(new OnEachFlow(serverState, serverCollector, 2), LifecycleOwnerKt.getLifecycleScope(this));
                        StateFlow authState = this.getAppContainer().authState();
                        SettingsCollector authCollector = new SettingsCollector(this, null, 1);
                        FlowKt.launchIn(new OnEachFlow(authState, authCollector, 2), LifecycleOwnerKt.getLifecycleScope(this));
                        SettingsViewModel viewModel = this.getViewModel();
                        // A bound reference to this activity's render(SettingsViewState) method,
                        // which receives every view-state emission.
                        BackupStateRenderer renderer = new BackupStateRenderer(2, 4, SettingsActivity.class,
                                this, "render", "render(Lapp/plantree/settings/SettingsViewState;)V");
                        FlowKt.launchIn(new OnEachFlow(viewModel.state, renderer, 2), LifecycleOwnerKt.getLifecycleScope(this));
                        WindowSetup.configure(this.getWindow());
                        if (this.binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The listener sits on the window's root view. requestApplyInsets runs it
                        // for the current insets now instead of waiting for the insets to change.
                        View rootView = this.binding.root.getRootView();
                        DispatchAdapter insetsListener = new DispatchAdapter(10, rootView, this);
                        ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsListener);
                        rootView.requestApplyInsets();
                        return;
                    }
                }
                // Reached when progress_overlay or one of the last four views is missing. i names
                // the failing id and binding stays null.
                ViewErrors.missingView("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(i)));
                return;
            }
            // Reached when a child of mcp_panel is missing; i1 names the failing id.
            ViewErrors.missingView("Missing required view with ID: "
                    .concat(mcpPanel.getResources().getResourceName(i1)));
            return;
        }
        // Reached when a view in the first lookup chain is missing.
        ViewErrors.missingView("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Refreshes the MCP panel on every return to the screen, so changes made while it was hidden
     * appear, then starts CoroutineStep tag 29 in the lifecycle scope.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.updateMcpPanel();
        SchemaUtil.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new CoroutineStep(this, null, 29), 3);
    }

    /**
     * Saves the expansion count before delegating, so onCreate can restore it after recreation.
     * The getClass call is an explicit null check on the bundle.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        bundle.getClass();
        bundle.putInt("visible_backup_count", this.visibleBackupCount);
        super.onSaveInstanceState(bundle);
    }
}
