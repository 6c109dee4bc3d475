/*
 * Lists the states a connection can be in, from STOPPED through STOPPING.
 */
package unnamed;

public enum ConnectionState {
    STOPPED,
    STARTING,
    CONNECTING,
    ONLINE,
    RECONNECTING,
    AUTH_REQUIRED,
    NOT_SELECTED,
    STOPPING
}
