package unnamed

/**
 * The storage session's working parts: what opens the stores, and the command worker.
 */
class StorageEngine(val opener: StorageOpener, val worker: StorageSession)
