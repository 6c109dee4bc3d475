package unnamed;

/** The app's analytics service, one per process, handed out by the app component. */
public final class Analytics {
}
