package unnamed

/** A backup as the settings list shows it; [uri] is its document in the device backup folder. */
class BackupEntry(@JvmField val uri: String?)
