package unnamed

import kotlinx.coroutines.sync.Mutex

/**
 * What a storage session opens with: the lock of the database directory.
 */
class StorageConfig(val lock: Mutex)
