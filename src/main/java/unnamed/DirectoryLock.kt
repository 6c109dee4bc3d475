package unnamed

import java.io.File
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * One lock per database directory, shared by everyone who opens or replaces its files.
 */
class DirectoryLock private constructor(val lock: Mutex) {
    suspend fun <T> runLocked(block: suspend () -> T): T = lock.withLock { block() }

    companion object {
        private val locks = HashMap<String, DirectoryLock>()

        @JvmStatic
        fun forDirectory(directory: File): DirectoryLock = synchronized(locks) {
            locks.getOrPut(directory.canonicalPath) { DirectoryLock(Mutex()) }
        }
    }
}
