/*
 * Enumerates four availability states, from an ongoing check through to unavailable.
 */
package unnamed;

public enum AvailabilityStatus {
    CHECKING,
    AVAILABLE,
    NEEDS_PERMISSION,
    UNAVAILABLE
}
