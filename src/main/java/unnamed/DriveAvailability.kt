package unnamed

/** Whether Google Drive backups can be offered on this device. */
interface DriveAvailability
