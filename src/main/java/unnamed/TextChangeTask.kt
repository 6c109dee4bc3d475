package unnamed

import kotlin.coroutines.Continuation

/** Kind 3: shows the children of the TextInput state's focused node when they are hidden. */
class TextChangeTask(
    private val host: TextInputHost,
    private val presenter: TextInputPresenter,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        when (kind) {
            3 -> {
                val current = presenter.getNavState().current
                if (current.item.collapsed) host.execute(SetCheckedCommand(current.tree, current.id, 0))
            }
            else -> throw IllegalArgumentException("TextChangeTask kind $kind")
        }
    }
}
