package unnamed;

import androidx.annotation.NonNull;

/** The services that the Application hands to the app's activities, services and workers. */
public interface AppProvider {
    @NonNull
    AppDependencies getDependencies();

    @NonNull
    PlantreeAuthManager getPlantreeAuthManager();

    @NonNull
    NetworkClient getNetworkClient();

    @NonNull
    MainThreadPoster getMainThreadPoster();

    @NonNull
    TimeSource getDateFormatter();

    @NonNull
    Analytics getAnalytics();

    @NonNull
    TimeChangeTracker getTracker();

    @NonNull
    PlantreeAuthManager getAuthManager();

    @NonNull
    NetworkScope getNetworkScope();

    @NonNull
    SyncScheduler getSyncScheduler();

    @NonNull
    WorkScheduler getWorkScheduler();

    @NonNull
    StorageManager getStorageManager();

    @NonNull
    BackupManager getBackupManager();

    @NonNull
    BackupRestorer getBackupRestorer();

    @NonNull
    StorageAccess getItemTouchHelper();

    /** The tree of the list the editor shows. */
    @NonNull
    TreeSource nodeSource();

    /** Whether the selected list is being edited. */
    @NonNull
    SettingsSource settingsSource();
}
