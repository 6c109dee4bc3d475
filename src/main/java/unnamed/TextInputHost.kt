package unnamed

/**
 * What the editor's states act through: the storage commands, the focused line, the panel open in
 * place of the keyboard, and the screen's choices of list and of completed nodes.
 */
interface TextInputHost {
    /** Hands [command] to the storage session, which applies it to its tree. */
    fun execute(command: NamedValue)

    /** Moves the cursor to [line]; a line without an id drops the focus. */
    fun focus(line: FocusedLine)

    /** Opens [panel] in place of the keyboard; null shows the keyboard again. */
    fun showPanel(panel: KeyboardPanelState?)

    /** Shows completed nodes in the lists when [show], else hides them. */
    fun showCompleted(show: Boolean)

    /** Opens the editor of the selected list when [edit], else closes it. */
    fun editFilter(edit: Boolean)

    /** Shows the list [id]. */
    fun selectFilter(id: String)

    /** Moves the list at [from] to [to] in the lists' order. */
    fun moveFilter(from: Int, to: Int)

    /** Reverts the latest change. */
    fun undo()
}
