package unnamed

/** Where a backup is stored. */
enum class BackupLocation {
    DEVICE,
    GOOGLE_DRIVE,
}
