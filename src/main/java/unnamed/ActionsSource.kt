package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * What undo offers the editor: [updates] whether there is a change to revert, [actions] the latest
 * refused undo, taken from undo while [scope] lives.
 */
class ActionsSource(@JvmField val undo: UndoManager, scope: CoroutineScope) {
    @JvmField
    val actions = StateHolder(MutableStateFlow<Any?>(undo.pendingRejection.value))

    @JvmField
    val updates = undo.canUndoView

    init {
        undo.pendingRejection.onEach { actions.flow.value = it }.launchIn(scope)
    }
}
