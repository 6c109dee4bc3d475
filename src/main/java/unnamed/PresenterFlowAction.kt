package unnamed

import kotlin.coroutines.Continuation

/**
 * The presenter's handlers of its own inputs, by [kind]: 1 refreshes the text-edit cache on each
 * new tree; 2 logs the focused line; 0 logs the panel open in place of the keyboard.
 */
class PresenterFlowAction(
    @JvmField val presenter: PlanTreeEditorPresenter,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        when (kind) {
            1 -> {
                val selection = presenter.editorState
                synchronized(selection.lock) {
                    selection.refresh()
                }
            }
            2 -> presenter.logger.log(presenter, "focus -> " + (value as FocusedLine).getKey())
            else -> presenter.logger.log(presenter, "keyboard panel -> " + (value as KeyboardPanelState))
        }
    }
}
