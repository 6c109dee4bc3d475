package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Falls back to the line focused before when the TextInput state's focused group has no lines:
 * kind 1 as the state starts, kind 0 when asked.
 */
class InitialLoadJob(
    private val presenter: TextInputPresenter,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0, 1 -> presenter.ensureItemSelected()
            else -> throw IllegalArgumentException("InitialLoadJob kind $kind")
        }
    }
}
