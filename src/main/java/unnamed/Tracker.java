package unnamed;

/** The app's usage tracker, one per process, handed out by the app component. */
public final class Tracker {
}
