package unnamed

/** Drive backups can be offered. */
object DriveAvailable : DriveAvailability
