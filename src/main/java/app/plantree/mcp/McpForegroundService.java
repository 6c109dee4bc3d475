package app.plantree.mcp;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import app.plantree.R;
import app.plantree.settings.SettingsActivity;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import unnamed.AppContainer;
import unnamed.AppDependencies;
import unnamed.AppProvider;
import unnamed.Checks;
import unnamed.ConnectionState;
import unnamed.ControllerState;
import unnamed.McpServiceController;
import unnamed.McpServiceJob;
import unnamed.NotificationHelper;
import unnamed.ObjectUtils;
import unnamed.SchemaUtil;
import unnamed.TreeCollector;

/**
 * Foreground service started through onStartCommand; the "app.plantree.mcp.STOP" action and the
 * failure paths end it.
 */
public final class McpForegroundService extends Service {
    public static final int SERVICE_FLAG = 0;

    public final CoroutineScope serviceScope;
    public boolean isForegroundStarted;

    public final AppDependencies getDependencies() {
        Application application = getApplication();
        return ((AppProvider)application).getDependencies();
    }

    /** The MCP server controller that the service's jobs drive. */
    public final McpServiceController getAppComponent() {
        return ((AppContainer) getApplication()).mcpServer();
    }

    public final android.app.Notification buildNotification(final ControllerState state) {
        Intent intent = new Intent(this, SettingsActivity.class);

        // Distinct request codes keep the two PendingIntents apart; FLAG_IMMUTABLE is required
        // when targeting Android 12 or later.
        PendingIntent openSettingsAction = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        // This action string must match the check at the top of onStartCommand.
        Intent serviceIntent = new Intent(this, McpForegroundService.class).setAction("app.plantree.mcp.STOP");

        PendingIntent stopServiceAction = PendingIntent.getService(
                this,
                1,
                serviceIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "mcp_service");
        builder.setSmallIcon(R.drawable.ic_mcp_notification);
        builder.setContentTitle(this.getString(R.string.mcp_title));
        builder.setContentText(this.getString(NotificationHelper.getStatusMessage(state)));
        builder.setContentIntent(openSettingsAction);
        // Ongoing, and alert only once.
        builder.setOngoing(true);
        builder.setOnlyAlertOnce(true);
        String openSettingsTitle = this.getString(R.string.mcp_open_settings);
        NotificationCompat.Action openSettings = new NotificationCompat.Action(0, openSettingsTitle, openSettingsAction);
        builder.addAction(openSettings);
        String stopTitle = this.getString(R.string.mcp_stop);
        builder.addAction(new NotificationCompat.Action(0, stopTitle, stopServiceAction));
        return builder.build();
    }

    @Nullable
    @Override
    public final IBinder onBind(@NonNull Intent intent) {
        return null;
    }
    @Override
    public final void onDestroy() {
        AppDependencies component = getDependencies();
        CoroutineScope scope = this.serviceScope;
        // Cleared only while the shared slot still holds this instance's scope, so a newer
        // service's scope is left in place.
        if (component.activeServiceScope == scope) {
            component.activeServiceScope = null;
        }
        CoroutineScopeKt.cancel(this.serviceScope, null);
        if (Build.VERSION.SDK_INT >= 24) {
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
        } else {
            this.stopForeground(true);
        }
        super.onDestroy();
    }
    @Override
    public final int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        if (ObjectUtils.areEqual((intent != null ? intent.getAction() : null), "app.plantree.mcp.STOP")) {
            McpServiceJob stopServiceJob = new McpServiceJob(this, null, 0);
            // Runs on the app's network scope, so cancelling serviceScope in onDestroy does not
            // cancel this job.
            SchemaUtil.launch(((AppProvider) getApplication()).getNetworkScope(), null, null, stopServiceJob, 3);
            return Service.START_NOT_STICKY;
        }
        // Both notification permission and the enabled check must pass; otherwise control falls
        // through to the permission job and stopSelf.
        if (NotificationHelper.areNotificationsEnabled(this)) {
            Application unnamedAppProvider = getApplication();
            if (((AppProvider) unnamedAppProvider).getPlantreeAuthManager().dependencies.checker.isEnabled()) {
                android.app.Notification notification = this.buildNotification(new ControllerState(ConnectionState.STARTING));
                try {
                    if (Build.VERSION.SDK_INT >= 34) {
                        ServiceCompat.startForeground(this, 7301, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
                    } else {
                        // Notification id 7301; startForeground does not accept 0.
                        this.startForeground(7301, notification);
                    }
                } catch (Exception foregroundException) {
                    McpServiceJob errorJob = new McpServiceJob(this, null, 2);
                    SchemaUtil.launch(((AppProvider) getApplication()).getNetworkScope(), null, null, errorJob, 3);
                    this.stopSelf();
                    return Service.START_NOT_STICKY;
                }

                // The jobs are started only on the first successful start.
                if (!isForegroundStarted) {
                    isForegroundStarted = true;
                    McpServiceJob startServiceJob = new McpServiceJob(this, null, 3);
                    CoroutineScope scope = serviceScope;
                    SchemaUtil.launch(scope, null, null, startServiceJob, 3);
                    SchemaUtil.launch(scope, null, null, new TreeCollector(this, null, 2), 3);
                }
                // START_STICKY lets the system restart the service with a null intent, which takes
                // this foreground path again.
                return Service.START_STICKY;
            }
        }

        McpServiceJob permissionJob = new McpServiceJob(this, null, 1);
        SchemaUtil.launch(((AppProvider) getApplication()).getNetworkScope(), null, null, permissionJob, 3);
        stopSelf();
        return Service.START_NOT_STICKY;
    }

    public McpForegroundService() {
        // A supervisor job keeps one failing child from cancelling the other jobs launched on
        // serviceScope.
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        this.serviceScope = CoroutineScopeKt.CoroutineScope(Checks.combine(job, Dispatchers.getDefault()));
    }
}
