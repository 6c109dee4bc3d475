package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** The line that holds the cursor; a line without an id while none does. Undo moves it too. */
class FocusController : UndoFocusSink {
    @JvmField
    val focusState = StateHolder(MutableStateFlow<Any?>(FocusedLine(null, null)))

    fun focus(line: FocusedLine) {
        focusState.flow.value = line
    }

    fun dropFocus() {
        focus(FocusedLine(null, null))
    }

    override fun reset() = dropFocus()

    override fun selectNode(request: SelectNode) = focus(FocusedLine(request.id, request.id))

    /** The node whose children an undo brought back gets the cursor, which shows them. */
    override fun expandNode(request: ExpandNode) = focus(FocusedLine(request.id, request.id))
}
