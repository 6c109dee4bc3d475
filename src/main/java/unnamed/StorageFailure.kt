package unnamed

/**
 * Opening the storage failed with [cause].
 */
class StorageFailure(val cause: Throwable) : StorageState()
