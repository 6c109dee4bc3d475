package unnamed;

/** The app's sync scheduler, one per process, handed out by the app component. */
public final class SyncScheduler {
}
