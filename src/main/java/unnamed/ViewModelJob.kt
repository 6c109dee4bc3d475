package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Launched in the settings view model's scope: kind 8 reads the settings again, kind 12 backs up now. */
class ViewModelJob(
    @JvmField val viewModel: SettingsViewModel,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 12) viewModel.createBackup() else viewModel.refresh()
    }
}
