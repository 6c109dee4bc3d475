package unnamed

/** A backup as the settings list shows it; [uri] is its document in the device backup folder. */
class BackupEntry(
    @JvmField val itemId: Long,
    @JvmField val createdAt: Long,
    @JvmField val locations: LinkedHashSet<BackupLocation>,
    @JvmField val uri: String?,
)
