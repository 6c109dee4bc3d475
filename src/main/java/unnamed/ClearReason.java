/*
 * Eight reason constants, declared in order from NONE to NOT_SELECTED.
 */
package unnamed;

public enum ClearReason {
    NONE,
    RESTORING,
    STORAGE,
    NOTIFICATIONS,
    PROTOCOL,
    REPLACED,
    AUTH,
    NOT_SELECTED,
}
