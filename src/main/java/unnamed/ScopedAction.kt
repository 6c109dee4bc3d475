package unnamed

import kotlin.coroutines.Continuation

/** Kind 25: each time the cursor moves to another node (or leaves the nodes), the presenter logs it. */
class ScopedAction(
    @JvmField val presenter: PlanTreeEditorPresenter,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        presenter.logger.log(presenter, "focused node changed: $value")
    }
}
