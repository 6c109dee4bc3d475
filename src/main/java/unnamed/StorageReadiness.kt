package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/**
 * Whether the trees are loaded and the session takes work: [manifestFile] becomes
 * [StorageState.Ready] once they are.
 */
class StorageReadiness {
    val manifestFile = MutableStateFlow<StorageState>(StorageState.Idle)

    suspend fun awaitReady() {
        manifestFile.first { it == StorageState.Ready }
    }
}
