package unnamed

/** Why a backup location can't be used. */
enum class BackupError {
    MISSING_FOLDER,
}
