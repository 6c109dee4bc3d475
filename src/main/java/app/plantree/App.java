package app.plantree;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import app.plantree.backup.BackupWorker;

import com.google.firebase.FirebaseOptions;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.flow.StateFlow;

import unnamed.Analytics;
import unnamed.AccountState;
import unnamed.AppComponent;
import unnamed.AppContainer;
import unnamed.AppDependencies;
import unnamed.AppProvider;
import unnamed.AssetsInitializer;
import unnamed.BackupManager;
import unnamed.BackupRestorer;
import unnamed.ErrorLog;
import unnamed.FirebaseApps;
import unnamed.InitOnce;
import unnamed.InitSupplier;
import unnamed.InitializerRegistry;
import unnamed.LazyValue;
import unnamed.ListUtils;
import unnamed.MainThreadPoster;
import unnamed.McpServiceController;
import unnamed.NetworkClient;
import unnamed.NetworkScope;
import unnamed.OperationEnqueuer;
import unnamed.PeriodicRequestBuilder;
import unnamed.PlantreeAuthManager;
import unnamed.RequestBuilder;
import unnamed.SchedulerState;
import unnamed.SettingsSource;
import unnamed.StorageComponent;
import unnamed.StorageManager;
import unnamed.SyncScheduler;
import unnamed.TimeSource;
import unnamed.TimeChangeTracker;
import unnamed.TreeSource;
import unnamed.StorageAccess;
import unnamed.WorkScheduler;

/**
 * Every service getter reads through one of the three LazyValue fields set in the constructor, so
 * none of them is built while the fields are assigned.
 */
public final class App extends Application implements AppProvider, AppContainer {
    public static final int INIT_FLAG = 0;

    public final LazyValue appComponentLazy;
    public final LazyValue schedulersLazy;
    public final LazyValue dependenciesLazy;

    public final AppComponent getAppComponent(){
        return (AppComponent)appComponentLazy.getValue();
    }
    @NonNull
    @Override
    public final AppDependencies getDependencies() {
        return (AppDependencies)dependenciesLazy.getValue();
    }

    @NonNull
    @Override
    public final PlantreeAuthManager getPlantreeAuthManager() {
        return  getAppComponent().plantreeAuthManagerProvider.get();
    }

    @NonNull
    @Override
    public final NetworkClient getNetworkClient() {
        return getAppComponent().networkClientProvider.get();
    }


    @NonNull
    @Override
    public final StorageManager getStorageManager() {
        // The value behind schedulersLazy is cast to StorageManager, so InitSupplier index 1 must
        // keep producing one or this cast throws.
        return (StorageManager) schedulersLazy.getValue();
    }

    @NonNull
    @Override
    public final BackupManager getBackupManager() {
        return getAppComponent().backupManagerProvider.get();
    }

    @NonNull
    @Override
    public final MainThreadPoster getMainThreadPoster() {
        return getAppComponent().mainThreadPosterProvider.get();
    }

    @NonNull
    @Override
    public final TimeSource getDateFormatter() {
        return getAppComponent().dateFormatterProvider.get();
    }

    @NonNull
    @Override
    public final Analytics getAnalytics() {
        return getAppComponent().analyticsProvider.get();
    }

    @NonNull
    @Override
    public final TimeChangeTracker getTracker() {
        return getAppComponent().trackerProvider.get();
    }

    @NonNull
    @Override
    public final PlantreeAuthManager getAuthManager() {
        return getAppComponent().authManagerProvider.get();
    }

    @NonNull
    @Override
    public final StateFlow<AccountState> authState() {
        return getAppComponent().vaultProvider.get().getAccount();
    }

    @NonNull
    @Override
    public final McpServiceController mcpServer() {
        return getAppComponent().mcpServerProvider.get();
    }

    @NonNull
    @Override
    public final NetworkScope getNetworkScope() {
        return getAppComponent().networkScopeProvider.get();
    }

    @NonNull
    @Override
    public final SyncScheduler getSyncScheduler() {
        return getAppComponent().syncSchedulerProvider.get();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Registers the initializer only once; a second registration is an error.
        if (!InitOnce.started.getAndSet(true)) {
            AssetsInitializer initializer = new AssetsInitializer(this);
            // Each return in this block leaves onCreate early, so storage init, Firebase setup and
            // the backup schedule are all skipped for this process.
            if (InitializerRegistry.initialized.get()) {
                ErrorLog.fail("Already initialized");
                return;
            }
            AtomicReference registered = InitializerRegistry.initializer;
            // compareAndSet fails only while the slot holds a value; the loop retries if it was
            // cleared in between and reports an error if another initializer is held.
            while (!registered.compareAndSet(null, initializer)) {
                if (registered.get() != null) {
                    ErrorLog.fail("Initializer was already set, possibly with a default during initialization");
                    return;
                }
            }
        }
        // The getDependencies result is discarded; the call only makes dependenciesLazy build its
        // value before Firebase and work scheduling run.
        getStorageManager().scheduleInit();
        getDependencies();

        // Check and create share FirebaseApps.LOCK so two concurrent callers cannot both create
        // the "[DEFAULT]" app.
        Object lock = FirebaseApps.LOCK;
        synchronized (lock) {
            if (FirebaseApps.INSTANCES.containsKey("[DEFAULT]")) {
                FirebaseApps.getInstance();
            } else {
                FirebaseOptions options = FirebaseOptions.fromResource(this);
                // Missing options only log a warning; startup continues without a default Firebase
                // app.
                if (options == null) {
                    Log.w("FirebaseApp",
                            "Default FirebaseApp failed to initialize because no default options were found. This usually means that com.google.gms:google-services was not applied to your gradle project.");
                } else {
                    FirebaseApps.initializeApp(this, options);
                }
            }
        }

        scheduleBackups();
    }

    /** Schedules the periodic backup; the app's start and the end of a restore call it. */
    public final void scheduleBackups() {
        SchedulerState schedulerState = getWorkScheduler().state;
        // Periodic backup every 15 minutes; an existing schedule is kept.
        RequestBuilder requestBuilder = new PeriodicRequestBuilder(1, BackupWorker.class);
        WorkSpec workSpec = (WorkSpec) requestBuilder.workSpec;
        WorkSpec.Companion workSpecMarker = WorkSpec.Companion;
        workSpec.intervalDuration = 900000L;
        // 900000 ms is 15 minutes; clamped to 300000..900000 it stays 900000, so the flex window
        // is the whole interval.
        workSpec.flexDuration = ListUtils.coerceIn(900000L, 300000L, 900000L);
        ((Set) requestBuilder.tags).add("createBackup");
        WorkRequest workRequest = (WorkRequest) requestBuilder.build();
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(this);
        ExistingWorkPolicy policy = ExistingWorkPolicy.KEEP;
        // The unique name "createBackup" with KEEP means running onCreate on every process start
        // does not restart the period.
        new OperationEnqueuer(workManager, "createBackup", policy, Collections.singletonList(workRequest), 0).enqueue();
    }


    @NonNull
    @Override
    public final WorkScheduler getWorkScheduler() {
        return getAppComponent().workSchedulerProvider.get();
    }

    /**
     * Indices 0, 1 and 2 must produce an AppComponent, a StorageManager and an AppDependencies,
     * matching the casts in the getters.
     */
    public App() {
        appComponentLazy = new LazyValue(new InitSupplier(this, 0));
        schedulersLazy = new LazyValue(new InitSupplier(this, 1));
        dependenciesLazy = new LazyValue(new InitSupplier(this, 2));
    }

    @NonNull
    @Override
    public final BackupRestorer getBackupRestorer() {
        return getAppComponent().backupRestorerProvider.get();
    }

    @NonNull
    @Override
    public final StorageAccess getItemTouchHelper() {
        // Builds a new helper on every call, bound to the data provider of the session current at
        // that moment.
        StorageComponent session = getStorageManager().currentSession();

        return new StorageAccess(session.getEngine());
    }

    @NonNull
    @Override
    public final TreeSource nodeSource() {
        return getAppComponent().nodeSourceProvider.get();
    }

    @NonNull
    @Override
    public final SettingsSource settingsSource() {
        return getAppComponent().settingsSourceProvider.get();
    }
}
