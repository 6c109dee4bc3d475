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

import androidx.core.widget.NestedScrollView;

import app.plantree.App;
import app.plantree.R;
import app.plantree.backup.BackupWorker;
import app.plantree.mcp.McpForegroundService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.WeakHashMap;

import unnamed.AccountConnected;
import unnamed.AccountError;
import unnamed.AccountIdle;
import unnamed.AccountLoading;
import unnamed.AccountSignedOut;
import unnamed.AccountSigningIn;
import unnamed.AccountState;
import unnamed.ActivitySettingsBinding;
import unnamed.AppContainer;
import unnamed.AuthFailure;
import unnamed.AuthResolutionRequired;
import unnamed.AuthResult;
import unnamed.AuthSuccess;
import unnamed.BackupEntry;
import unnamed.BackupLocation;
import unnamed.BackupStateRenderer;
import unnamed.ConnectionState;
import unnamed.ControllerState;
import unnamed.CoroutineStep;
import unnamed.DispatchAdapter;
import unnamed.ErrorLog;
import unnamed.McpEndpointInfo;
import unnamed.McpPanelBinding;
import unnamed.MergeModeHelper;
import unnamed.NotificationHelper;
import unnamed.Preconditions;
import unnamed.RawProperty;
import unnamed.SettingsButtonListener;
import unnamed.SettingsClickListener;
import unnamed.SettingsCollector;
import unnamed.SettingsContent;
import unnamed.SettingsJob;
import unnamed.SettingsViewModel;
import unnamed.TaskDispatcher;
import unnamed.TreeCollector;
import unnamed.ValueType2;
import unnamed.ViewErrors;
import unnamed.ViewModelJob;
import unnamed.a12;
import unnamed.af;
import unnamed.d83;
import unnamed.e83;
import unnamed.ha1;
import unnamed.hp4;
import unnamed.hv3;
import unnamed.i25;
import unnamed.if5;
import unnamed.ja;
import unnamed.lo3;
import unnamed.m5;
import unnamed.mh1;
import unnamed.p22;
import unnamed.p95;
import unnamed.q5;
import unnamed.r6;
import unnamed.rh5;
import unnamed.rm5;
import unnamed.rn3;
import unnamed.t12;
import unnamed.tf5;
import unnamed.tj4;
import unnamed.tk5;
import unnamed.tq1;
import unnamed.tq3;
import unnamed.tt4;
import unnamed.x90;
import unnamed.x95;
import unnamed.y21;
import unnamed.yr0;
import unnamed.z7;

/**
 * Settings screen. It shows the backup timeline, the Google account and Drive actions, and the MCP
 * server panel. The backup list keeps its expanded length across recreation.
 */
public final class SettingsActivity extends ja {
    public static final int DEFAULT_POSITION;
    public ActivitySettingsBinding binding;
    public String pendingText;
    public SettingsContent pendingAction;
    public r6 activeDialog;
    public final z7 viewModelLazy;
    public int visibleBackupCount;
    public final q5 signInLauncher;
    public final q5 driveLauncher;
    public final q5 recoveryLauncher;

    static {
        DEFAULT_POSITION = 0;
    }

    public SettingsActivity() {
        ValueType2 valueType2 = new ValueType2(this, 0);
        this.viewModelLazy = new z7(hv3.a.b(SettingsViewModel.class), new ValueType2(this, 1), valueType2,
                new ValueType2(this, 2));
        // Starts at 4, the same minimum that renderBackups enforces and the same default that
        // onCreate restores.
        this.visibleBackupCount = 4;
        m5 m5Var = new m5(1);
        this.signInLauncher = this.y(new RawProperty(this, 0), m5Var);
        m5 m5Var2 = new m5(2);
        this.driveLauncher = this.y(new RawProperty(this, 1), m5Var2);
        m5 m5Var3 = new m5(3);
        this.recoveryLauncher = this.y(new RawProperty(this, 2), m5Var3);
    }

    /**
     * The application object has to implement AppContainer, or the cast throws. The getClass()
     * call only serves as a null check.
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
     * On success, a backup is queued through WorkManager and the view model is refreshed. A
     * resolution-required result launches the pending intent's sender through recoveryLauncher. A
     * failure is reported. Any other result subtype is treated as impossible.
     */
    public final void handleAuthResult(AuthResult result) {
        if (p22.a(result, AuthSuccess.INSTANCE)) {
            Application application = this.getApplication();
            application.getClass();
            App app = (App) application;
            rn3 builder = new d83(0, BackupWorker.class);
            ((Set) builder.d).add("createBackup");
            e83 request = (e83) builder.a();
            tf5 workManager = tf5.b(app);
            List requests = tt4.s(request);
            // Unique work with the REPLACE policy. A second sign-in before the worker ran replaces
            // the pending request instead of queueing another backup.
            new if5(workManager, "createBackupAfterGoogleSignIn", ha1.REPLACE, requests, 0).a();
            SettingsViewModel viewModel = this.getViewModel();
            yr0.g0(viewModel.scope, null, null, new ViewModelJob(viewModel, null, 8), 3);
            return;
        }
        if (result instanceof AuthResolutionRequired) {
            IntentSender intentSender = ((AuthResolutionRequired) result).pendingIntent.getIntentSender();
            intentSender.getClass();
            t12 senderRequest = new t12(intentSender, null, 0, 0);
            this.recoveryLauncher.Z(senderRequest);
            return;
        }
        if (result instanceof AuthFailure) {
            this.showError(((AuthFailure) result).error);
            return;
        }
        ErrorLog.unreachable();
    }

    /**
     * Connected calls showSignInProgress. Signed-out, idle and error call showDriveProgress.
     * Loading and signing-in do nothing. Any other state is logged as unreachable.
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

    public final void renderBackups(List backups) {
        boolean empty = backups.isEmpty();
        int count = this.visibleBackupCount;
        // For example, count 4 and 10 backups shows 4 with "more". Count 2 still shows 4. Count 8
        // with 3 backups shows all 3. An empty list takes 0 and hides the section.
        int size = backups.size();
        // At least four backups are shown, more once the user expanded the list
        List visibleBackups = x90.A0(backups, size == 0 ? 0 : Math.min(Math.max(count, 4), size));
        boolean hasMore;
        if (backups.size() > visibleBackups.size()) {
            hasMore = true;
        } else {
            hasMore = false;
        }
        if (this.binding == null) {
            p22.Q("binding");
            throw null;
        }
        View title = this.binding.backupTitle;
        int gone = 8;
        // 0 is View.VISIBLE and 8 is View.GONE, here and in the rest of the class.
        title.setVisibility(!empty ? 0 : 8);
        if (this.binding == null) {
            p22.Q("binding");
            throw null;
        }
        this.binding.backupsList.setVisibility(!empty ? 0 : 8);
        if (this.binding == null) {
            p22.Q("binding");
            throw null;
        }
        this.binding.backupsList.setHasMore(hasMore);
        if (this.binding == null) {
            p22.Q("binding");
            throw null;
        }
        this.binding.showMoreBackups.setVisibility(hasMore ? 0 : gone);
        if (this.binding == null) {
            p22.Q("binding");
            throw null;
        }
        // The list is rebuilt from scratch on every call, so entries that drop out of the visible
        // range disappear.
        this.binding.backupsList.removeAllViews();
        long currentTimeMillis = System.currentTimeMillis();
        TimeZone zone = TimeZone.getDefault();
        Locale locale = Locale.getDefault();
        for (BackupEntry entry : (List<BackupEntry>) visibleBackups) {
            View itemView = this.getLayoutInflater().inflate(R.layout.backup_view, null, false);
            // missingId is advanced before each lookup, so the error names the first view absent
            // from backup_view.
            int missingId = R.id.backup_apply_icon;
            if ((TextView) tk5.a(itemView, R.id.backup_apply_icon) != null) {
                missingId = R.id.backup_apply_touch_target;
                View applyTarget = (FrameLayout) tk5.a(itemView, R.id.backup_apply_touch_target);
                if (applyTarget != null) {
                    missingId = R.id.backup_locations;
                    TextView locationsView = (TextView) tk5.a(itemView, R.id.backup_locations);
                    if (locationsView != null) {
                        missingId = R.id.backup_name;
                        TextView nameView = (TextView) tk5.a(itemView, R.id.backup_name);
                        if (nameView != null) {
                            missingId = R.id.backup_remove_icon;
                            View removeIcon = (ImageView) tk5.a(itemView, R.id.backup_remove_icon);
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
                                // Yesterday is computed on a clone so that "now" stays unchanged
                                // for the first comparison. Calendar.add rolls across a year
                                // boundary, so the first day of a year compares against the last
                                // day of the previous one.
                                Object copy = now.clone();
                                copy.getClass();
                                Calendar yesterdayTime = (Calendar) copy;
                                yesterdayTime.add(Calendar.DAY_OF_YEAR, -1);
                                // Same zone as the calendars. That way the printed time and the
                                // today/yesterday decision agree.
                                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", locale);
                                timeFormat.setTimeZone(zone);
                                String time = timeFormat.format(Long.valueOf(createdAt));
                                String label;
                                if (Preconditions.isSameDay(backupTime, now)) {
                                    label = MergeModeHelper.concat(today, ", ", time);
                                } else if (Preconditions.isSameDay(backupTime, yesterdayTime)) {
                                    label = MergeModeHelper.concat(yesterday, ", ", time);
                                } else {
                                    // Anything older than yesterday gets a full day.month.year
                                    // date with the time.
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
                                // Only an exact match counts. Both locations show the "both" text
                                // and Drive alone shows the Drive text. Everything else falls back
                                // to the device text, including an empty set.
                                locationsView.setText(locations.equals(af.N0(bothLocations))
                                        ? this.getString(R.string.backup_locations_both)
                                        : locations.equals(i25.h0(drive))
                                        ? this.getString(R.string.backup_locations_drive)
                                        : this.getString(R.string.backup_locations_device));
                                // Listener variant 0 applies the backup and variant 1 removes it.
                                // Both capture this entry.
                                applyTarget.setOnClickListener(new SettingsClickListener(this, entry, 0));
                                removeIcon.setOnClickListener(new SettingsClickListener(this, entry, 1));
                                if (this.binding == null) {
                                    p22.Q("binding");
                                    throw null;
                                }
                                this.binding.backupsList.addView(itemLayout);
                                continue;
                            }
                        }
                    }
                }
            }
            // A malformed item stops the loop, so entries after it are not added.
            ViewErrors.missingView("Missing required view with ID: "
                    .concat(itemView.getResources().getResourceName(missingId)));
            break;
        }
    }

    /**
     * Returns quietly without a binding, because it is also called from onResume and from
     * collectors. All panel state is recomputed from the server state, the auth state and the
     * notification setting on each call.
     */
    public final void updateMcpPanel() {
        if (this.binding == null) {
            return;
        }
        ControllerState value = (ControllerState) this.getAppContainer().mcpServer().state.getValue();
        Object accountState = this.getAppContainer().authState().getValue();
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
        // These five states count as running: the Start button is hidden and Stop is shown. Any
        // other state does the reverse.
        boolean running = af.N0(activeStates).contains(value.connection);
        int serviceFlag = McpForegroundService.SERVICE_FLAG;
        boolean notificationsEnabled = NotificationHelper.notificationsEnabled(this);
        if (this.binding == null) {
            p22.Q("binding");
            throw null;
        }
        McpPanelBinding panel = this.binding.mcpPanel;
        TextView status = (TextView) panel.mcpStatus;
        View start = (Button) panel.mcpStart;
        View select = (Button) panel.mcpSelect;
        // Without endpoint info, which only a connected account provides, the status shows the
        // auth-required text whatever the server state is.
        status.setText(info == null ? R.string.mcp_auth_required : NotificationHelper.statusTextRes(value));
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
        // Select is offered only when another device is active. The explanation copies Select's
        // visibility, so it must be set after this line.
        select.setVisibility(info != null && !p22.a(info.activeDeviceId, info.localDeviceId) ? 0 : 8);
        ((TextView) panel.mcpSelectExplanation).setVisibility(select.getVisibility() == 0 ? 0 : 8);
        ((Button) panel.mcpNotifications).setVisibility(!notificationsEnabled ? 0 : 8);
        start.setVisibility(!running ? 0 : 8);
        // Start is enabled only when endpoint info exists, this device is the active one, and
        // notifications are enabled.
        start.setEnabled(info == null || !p22.a(info.activeDeviceId, info.localDeviceId) || !notificationsEnabled
                ? false : enabled);
        ((Button) panel.mcpStop).setVisibility(!running ? 8 : visible);
    }

    public final void showSignInProgress() {
        if (this.binding == null) {
            p22.Q("binding");
            throw null;
        }
        this.binding.progressOverlay.setVisibility(0);
        yr0.g0(tq3.y(this), null, null, new TreeCollector(this, null, 13), 3);
    }

    /**
     * Hides the progress overlay and shows a long toast. It falls back to toString() when there is
     * no localized message, then refreshes the view model the same way a successful sign-in does.
     */
    public final void showError(Throwable error) {
        if (this.binding == null) {
            p22.Q("binding");
            throw null;
        }
        this.binding.progressOverlay.setVisibility(8);
        String localizedMessage = error.getLocalizedMessage();
        Toast.makeText(this, localizedMessage == null ? error.toString() : localizedMessage, 1).show();
        SettingsViewModel viewModel = this.getViewModel();
        yr0.g0(viewModel.scope, null, null, new ViewModelJob(viewModel, null, 8), 3);
    }

    public final void showDriveProgress() {
        if (this.binding == null) {
            p22.Q("binding");
            throw null;
        }
        this.binding.progressOverlay.setVisibility(0);
        yr0.g0(tq3.y(this), null, null, new SettingsJob(this, null, 2), 3);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Scrim colors, identical for status and navigation bar. Light is 230/255, about 90%
        // opaque white. Dark is 128/255, about 50% opaque near-black. They are applied before
        // super.onCreate.
        int statusLight = Color.argb(230, 255, 255, 255);
        int statusDark = Color.argb(128, 27, 27, 27);
        lo3 statusCheck = new lo3(24);
        hp4 statusBarStyle = new hp4(statusLight, statusDark, statusCheck);
        int navigationLight = Color.argb(230, 255, 255, 255);
        int navigationDark = Color.argb(128, 27, 27, 27);
        lo3 navigationCheck = new lo3(24);
        y21.a(this, statusBarStyle, new hp4(navigationLight, navigationDark, navigationCheck));
        super.onCreate(savedInstanceState);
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
        // i holds the ID of the lookup in progress, and the chain stops at the first null, so the
        // error message names exactly the missing view. google_account_panel and logo are only
        // checked for presence, not kept.
        if ((backupNow = (TextView) tk5.a(view, i = R.id.backup_now)) != null
                && (backupOnDevice = (TextView) tk5.a(view, i = R.id.backup_on_device)) != null
                && (backupTitle = (TextView) tk5.a(view, i = R.id.backup_title)) != null
                && (backupsList = (BackupTimelineLayout) tk5.a(view, i = R.id.backups_list)) != null
                && (buttonClose = (ImageView) tk5.a(view, i = R.id.button_close)) != null
                && (disabledBackupWarning = (TextView) tk5.a(view, i = R.id.disabled_backup_warning)) != null
                && (googleAccountAction = (TextView) tk5.a(view, i = R.id.google_account_action)) != null
                && (googleAccountConnectedDot = tk5.a(view, i = R.id.google_account_connected_dot)) != null
                && (googleAccountName = (TextView) tk5.a(view, i = R.id.google_account_name)) != null
                && (LinearLayout) tk5.a(view, i = R.id.google_account_panel) != null
                && (googleAccountStatus = (TextView) tk5.a(view, i = R.id.google_account_status)) != null
                && (googleDriveAction = (TextView) tk5.a(view, i = R.id.google_drive_action)) != null
                && (CheckBox) tk5.a(view, i = R.id.logo) != null
                && (mcpPanel = tk5.a(view, i = R.id.mcp_panel)) != null) {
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
            // These IDs are searched inside mcpPanel, and a failure is reported with i1 against
            // mcpPanel's resources.
            if ((mcpCopy = (Button) tk5.a(mcpPanel, i1 = R.id.mcp_copy)) != null
                    && (mcpDevice = (TextView) tk5.a(mcpPanel, i1 = R.id.mcp_device)) != null
                    && (mcpEndpoint = (TextView) tk5.a(mcpPanel, i1 = R.id.mcp_endpoint)) != null
                    && (mcpNotifications = (Button) tk5.a(mcpPanel, i1 = R.id.mcp_notifications)) != null
                    && (mcpSelect = (Button) tk5.a(mcpPanel, i1 = R.id.mcp_select)) != null
                    && (mcpSelectExplanation = (TextView) tk5.a(mcpPanel, i1 = R.id.mcp_select_explanation)) != null
                    && (mcpStart = (Button) tk5.a(mcpPanel, i1 = R.id.mcp_start)) != null
                    && (mcpStatus = (TextView) tk5.a(mcpPanel, i1 = R.id.mcp_status)) != null
                    && (mcpStop = (Button) tk5.a(mcpPanel, i1 = R.id.mcp_stop)) != null) {
                LinearLayout mcpPanelLayout = (LinearLayout) mcpPanel;
                McpPanelBinding mcpBinding = new McpPanelBinding(mcpCopy, mcpDevice, mcpEndpoint, mcpNotifications,
                        mcpSelect, mcpSelectExplanation, mcpStart, mcpStatus, mcpStop);
                i = R.id.progress_overlay;
                FrameLayout progressOverlay = (FrameLayout) tk5.a(view, R.id.progress_overlay);
                if (progressOverlay != null) {
                    FrameLayout root = (FrameLayout) view;
                    NestedScrollView settingsScroll;
                    TextView showMoreBackups;
                    ImageView syncCloud;
                    ImageView syncStatus;
                    if ((settingsScroll = (NestedScrollView) tk5.a(view, i = R.id.settings_scroll)) != null
                            && (showMoreBackups = (TextView) tk5.a(view, i = R.id.show_more_backups)) != null
                            && (syncCloud = (ImageView) tk5.a(view, i = R.id.sync_cloud)) != null
                            && (syncStatus = (ImageView) tk5.a(view, i = R.id.sync_status)) != null) {
                        this.binding = new ActivitySettingsBinding(root, backupNow, backupOnDevice, backupTitle,
                                backupsList, buttonClose, disabledBackupWarning, googleAccountAction,
                                googleAccountConnectedDot, googleAccountName, googleAccountStatus, googleDriveAction,
                                mcpBinding, progressOverlay, settingsScroll, showMoreBackups, syncCloud, syncStatus);
                        this.setContentView(root);
                        // Restores the expanded backup count under the key written in
                        // onSaveInstanceState. It falls back to 4 on first launch.
                        this.visibleBackupCount = savedInstanceState != null
                                ? savedInstanceState.getInt("visible_backup_count", 4) : 4;
                        rh5.e(this.v(), this, new TaskDispatcher(9, this));
                        if (this.binding == null) {
                            p22.Q("binding");
                            throw null;
                        }
                        this.binding.buttonClose.setOnClickListener(new SettingsButtonListener(this, 10));
                        if (this.binding == null) {
                            p22.Q("binding");
                            throw null;
                        }
                        this.binding.backupOnDevice.setOnClickListener(new SettingsButtonListener(this, 11));
                        if (this.binding == null) {
                            p22.Q("binding");
                            throw null;
                        }
                        this.binding.backupNow.setOnClickListener(new SettingsButtonListener(this, 12));
                        if (this.binding == null) {
                            p22.Q("binding");
                            throw null;
                        }
                        this.binding.showMoreBackups.setOnClickListener(new SettingsButtonListener(this, 13));
                        if (this.binding == null) {
                            p22.Q("binding");
                            throw null;
                        }
                        this.binding.syncCloud.setOnClickListener(new SettingsButtonListener(this, 0));
                        if (this.binding == null) {
                            p22.Q("binding");
                            throw null;
                        }
                        this.binding.syncStatus.setOnClickListener(new SettingsButtonListener(this, 1));
                        if (this.binding == null) {
                            p22.Q("binding");
                            throw null;
                        }
                        ((Button) this.binding.mcpPanel.mcpStart)
                                .setOnClickListener(new SettingsButtonListener(this, 2));
                        if (this.binding == null) {
                            p22.Q("binding");
                            throw null;
                        }
                        ((Button) this.binding.mcpPanel.mcpStop)
                                .setOnClickListener(new SettingsButtonListener(this, 3));
                        if (this.binding == null) {
                            p22.Q("binding");
                            throw null;
                        }
                        ((Button) this.binding.mcpPanel.mcpNotifications)
                                .setOnClickListener(new SettingsButtonListener(this, 4));
                        if (this.binding == null) {
                            p22.Q("binding");
                            throw null;
                        }
                        ((Button) this.binding.mcpPanel.mcpCopy)
                                .setOnClickListener(new SettingsButtonListener(this, 8));
                        if (this.binding == null) {
                            p22.Q("binding");
                            throw null;
                        }
                        ((Button) this.binding.mcpPanel.mcpSelect)
                                .setOnClickListener(new SettingsButtonListener(this, 9));
                        // Server state, auth state and view-model state are each collected into
                        // this activity. Nothing is rendered until these emit.
                        tj4 serverState = this.getAppContainer().mcpServer().state;
                        SettingsCollector serverCollector = new SettingsCollector(this, null, 0);
                        a12.m0(new mh1(serverState, serverCollector, 2), tq3.y(this));
                        tq1 authState = this.getAppContainer().authState();
                        SettingsCollector authCollector = new SettingsCollector(this, null, 1);
                        a12.m0(new mh1(authState, authCollector, 2), tq3.y(this));
                        SettingsViewModel viewModel = this.getViewModel();
                        // The name and signature string describe this class's render method. They
                        // must change together with it.
                        BackupStateRenderer renderer = new BackupStateRenderer(2, 4, SettingsActivity.class,
                                this, "render", "render(Lapp/plantree/settings/SettingsViewState;)V");
                        a12.m0(new mh1(viewModel, renderer, 2), tq3.y(this));
                        rm5.a(this.getWindow());
                        if (this.binding == null) {
                            p22.Q("binding");
                            throw null;
                        }
                        // The insets listener goes on the window's root view. requestApplyInsets
                        // makes it run now instead of waiting for the next inset change.
                        View rootView = this.binding.root.getRootView();
                        DispatchAdapter insetsListener = new DispatchAdapter(10, rootView, this);
                        WeakHashMap viewMap = x95.a;
                        p95.c(rootView, insetsListener);
                        rootView.requestApplyInsets();
                        return;
                    }
                }
                ViewErrors.missingView("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(i)));
                return;
            }
            ViewErrors.missingView("Missing required view with ID: "
                    .concat(mcpPanel.getResources().getResourceName(i1)));
            return;
        }
        ViewErrors.missingView("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-reads the panel on return, because the notification setting can change while the
        // screen is in the background.
        this.updateMcpPanel();
        yr0.g0(tq3.y(this), null, null, new CoroutineStep(this, null, 29), 3);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        bundle.getClass();
        // Written before super so it is part of the saved state. The key must match the one read
        // in onCreate.
        bundle.putInt("visible_backup_count", this.visibleBackupCount);
        super.onSaveInstanceState(bundle);
    }
}
