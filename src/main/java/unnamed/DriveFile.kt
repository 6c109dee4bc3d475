package unnamed

/** A file in the app's Google Drive folder: its Drive id and its name. */
data class DriveFile(val id: String, val name: String)
