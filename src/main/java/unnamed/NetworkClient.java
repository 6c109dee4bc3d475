package unnamed;

/** The app's network client, one per process, handed out by the app component. */
public final class NetworkClient {
}
