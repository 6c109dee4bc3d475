package unnamed

/** A backup location that can't be used, for [error]. */
class BackupException(val error: BackupError) : Exception(error.name)
