package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Fits the filters sheet to the TextInput state: kind 0 and 3 (once the keyboard is shown) shrink
 * or hide it, kind 1 expands it, kind 2 dismisses it.
 */
class RefreshJob(
    private val presenter: TextInputPresenter,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0, 3 -> presenter.collapsePanel()
            1 -> presenter.expandPanel()
            2 -> presenter.closePanel()
            else -> throw IllegalArgumentException("RefreshJob kind $kind")
        }
    }
}
