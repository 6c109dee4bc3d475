package unnamed

/** The account and Drive access state as the settings screen shows it. */
interface DriveAuthorization
