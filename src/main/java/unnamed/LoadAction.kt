package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Acts on one backup of the settings list: mode 1 restores it, mode 0 removes it. */
class LoadAction(
    @JvmField val viewModel: SettingsViewModel,
    @JvmField val backupId: Long,
    completion: Continuation<*>?,
    @JvmField val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (mode == 1) {
            viewModel.restore(backupId)
        } else {
            viewModel.remove(backupId)
        }
    }
}
