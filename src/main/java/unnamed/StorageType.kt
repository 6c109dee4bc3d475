package unnamed

/** Where a backup is kept. */
enum class StorageType {
    DEVICE,
    GOOGLE_DRIVE,
}
