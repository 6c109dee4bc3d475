package unnamed;

import android.app.Application;

import app.plantree.App;
import app.plantree.R;

import java.util.Arrays;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The app's services. Each provider builds its service on the first get() and hands out that one
 * instance from then on.
 */
public final class AppComponent {
    public final Provider<NetworkClient> networkClientProvider;
    public final Provider<MainThreadPoster> mainThreadPosterProvider;
    public final Provider<TimeSource> dateFormatterProvider;
    public final Provider<Analytics> analyticsProvider;
    public final Provider<TimeChangeTracker> trackerProvider;
    public final Provider<NetworkScope> networkScopeProvider;
    public final Provider<SyncScheduler> syncSchedulerProvider;
    public final Provider<WorkScheduler> workSchedulerProvider;
    public final Provider<AppSettings> settingsProvider;
    public final Provider<BackupRestorer> backupRestorerProvider;
    public final Provider<BackupManager> backupManagerProvider;
    public final Provider<TreeSource> nodeSourceProvider;
    public final Provider<SettingsSource> settingsSourceProvider;
    public final Provider<DeviceSessionStore> sessionStoreProvider;
    public final GoogleSignInHelper googleSignIn;
    public final Provider<RelayAccount> relayAccountProvider;
    public final Provider<AccountVault> vaultProvider;
    public final Provider<AuthDependencies> authDependenciesProvider;
    public final Provider<PlantreeAuthManager> plantreeAuthManagerProvider;
    public final Provider<PlantreeAuthManager> authManagerProvider;
    public final Provider<GoogleDriveStorage> driveStorageProvider;
    public final Provider<McpServiceController> mcpServerProvider;

    private final Application application;

    public AppComponent(Application application) {
        this.application = application;
        networkClientProvider = single(NetworkClient::new);
        mainThreadPosterProvider = single(MainThreadPoster::new);
        dateFormatterProvider = single(TimeSource::new);
        nodeSourceProvider = single(TreeSource::new);
        settingsSourceProvider = single(SettingsSource::new);
        analyticsProvider = single(Analytics::new);
        trackerProvider = single(() -> new TimeChangeTracker(application, dateFormatterProvider.get()));
        networkScopeProvider = single(NetworkScope::new);
        syncSchedulerProvider = single(SyncScheduler::new);
        workSchedulerProvider = single(() -> new WorkScheduler(application));
        settingsProvider = single(() -> new AppSettings(networkScopeProvider.get()));
        backupRestorerProvider = single(() -> new BackupRestorer(application));
        sessionStoreProvider = single(() -> (DeviceSessionStore) new ContextProvider(new ProviderSource(application), 1).get());
        // Built with the app, so it sees the activity in front when a sign-in asks Google for a token.
        googleSignIn = new GoogleSignInHelper(application);
        relayAccountProvider = single(() -> RelayAccount.Companion.create(application, googleSignIn));
        vaultProvider = single(() -> new AccountVault(sessionStoreProvider.get(), networkScopeProvider.get(), relayAccountProvider::get));
        // The MCP server runs only for a signed-in account.
        authDependenciesProvider = single(() -> new AuthDependencies(vaultProvider.get(),
                () -> application.getString(R.string.plantree_backend_web_client_id),
                () -> vaultProvider.get().getState().getValue() instanceof AuthSuccess,
                continuation -> vaultProvider.get().awaitLoaded(continuation)));
        plantreeAuthManagerProvider = single(() -> new PlantreeAuthManager(application, authDependenciesProvider.get()));
        authManagerProvider = new MappingProvider(plantreeAuthManagerProvider, 0);
        driveStorageProvider = single(() -> new GoogleDriveStorage(new DriveAuthManager(plantreeAuthManagerProvider.get()), new MigrationSession(application)));
        // The device folder that the user picks in Settings keeps the backups, and Drive's app data
        // folder once Drive access is granted.
        backupManagerProvider = single(() -> new BackupManager(backupRestorerProvider.get(),
                new Archiver(application, Arrays.asList(new DeviceBackupStorage(new BackupSource(application)), driveStorageProvider.get())),
                application));
        // The user's start and stop are kept in the session store's desired flag.
        mcpServerProvider = single(() -> new McpServiceController(application, authDependenciesProvider.get(),
                networkScopeProvider.get(), desired -> {
                    sessionStoreProvider.get().setDesired(desired);
                    return Unit.INSTANCE;
                }, new RelayTunnel(application, vaultProvider.get())::connect, vaultProvider.get()::selectDevice));
    }

    /** Stops the app's scheduled backups while a restore replaces the databases. */
    public void stop() {
        workSchedulerProvider.get().state.workManager.cancelUniqueWork("createBackup");
    }

    /** Schedules the periodic backup again, as the app's start does. */
    public void start() {
        ((App) application).scheduleBackups();
    }

    @SuppressWarnings("unchecked")
    private static <T> Provider<T> single(Function0<? extends T> factory) {
        LazyValue value = new LazyValue(factory);
        return () -> (T) value.getValue();
    }
}
