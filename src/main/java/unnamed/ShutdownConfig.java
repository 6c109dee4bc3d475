/*
 * Shutdown settings with a default path that callers may overwrite and a final callback list.
 */
package unnamed;

public final class ShutdownConfig {
    public String shutdownPath;
    public final CallbackList callbacks;

    public ShutdownConfig() {
        super();
        this.shutdownPath = "/ktor/application/shutdown";
        this.callbacks = new CallbackList(21);
        int marker = ShutdownDefaults.MARKER;
    }
}
