package app.plantree.mcp;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.plantree.R;
import app.plantree.settings.SettingsActivity;

import java.util.ArrayList;

import unnamed.AppDependencies;
import unnamed.AppProvider;
import unnamed.BackgroundDispatcher;
import unnamed.Checks;
import unnamed.ConnectionState;
import unnamed.ControllerState;
import unnamed.DispatcherHolder;
import unnamed.ForegroundHelper;
import unnamed.JobHolder;
import unnamed.McpServiceJob;
import unnamed.NotificationAction;
import unnamed.NotificationBuilder;
import unnamed.NotificationHelper;
import unnamed.ObjectUtils;
import unnamed.SchemaUtil;
import unnamed.ServiceCompat;
import unnamed.SharedScheduler;
import unnamed.StreamUtils;
import unnamed.ThreadPools;
import unnamed.TreeCollector;
import unnamed.TreeCoroutineScope;

/**
 * Foreground service started through onStartCommand; the "app.plantree.mcp.STOP" action and the
 * failure paths end it.
 */
public final class McpForegroundService extends Service {
    public static final int SERVICE_FLAG = 0;

    public final TreeCoroutineScope serviceScope;
    public boolean isForegroundStarted;

    public final AppDependencies getDependencies() {
        Application application = getApplication();
        return ((AppProvider)application).getDependencies();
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

        NotificationBuilder builder = new NotificationBuilder(this, "mcp_service");
        builder.notification.icon = R.drawable.ic_mcp_notification;
        builder.contentTitle = NotificationBuilder.limitLength(this.getString(R.string.mcp_title));
        builder.contentText = NotificationBuilder.limitLength(this.getString(NotificationHelper.getStatusTextRes(state)));
        builder.contentIntent = openSettingsAction;
        // Ongoing, and alert only once.
        builder.addFlag(2);
        builder.addFlag(8);
        String openSettingsTitle = this.getString(R.string.mcp_open_settings);
        NotificationAction openSettings = new NotificationAction(0, openSettingsTitle, openSettingsAction);
        ArrayList actions = builder.actions;
        actions.add(openSettings);
        String stopTitle = this.getString(R.string.mcp_stop);
        actions.add(new NotificationAction(0, stopTitle, stopServiceAction));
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
        TreeCoroutineScope scope = this.serviceScope;
        // Cleared only while the shared slot still holds this instance's scope, so a newer
        // service's scope is left in place.
        if (component.activeServiceScope == scope) {
            component.activeServiceScope = null;
        }
        StreamUtils.cancel(this.serviceScope, null);
        if (Build.VERSION.SDK_INT >= 24) {
            ServiceCompat.stopForegroundRemove(this);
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
        if (NotificationHelper.canPostNotifications(this)) {
            Application unnamedAppProvider = getApplication();
            if (((AppProvider) unnamedAppProvider).getPlantreeAuthManager().dependencies.checker.isEnabled()) {
                android.app.Notification notification = this.buildNotification(new ControllerState(ConnectionState.STARTING));
                try {
                    if (Build.VERSION.SDK_INT >= 34) {
                        ForegroundHelper.startInForeground(this, notification);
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
                    TreeCoroutineScope scope = serviceScope;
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
        JobHolder job = ThreadPools.newSupervisorJob();
        BackgroundDispatcher defaultDispatcher = DispatcherHolder.defaultDispatcher;
        this.serviceScope = StreamUtils.createScope(Checks.combine(job, SharedScheduler.instance));
    }
}
