package unnamed

/**
 * A state with a focused node, whose keyboard panel buttons act on that node; Back clears the focus.
 */
interface ActionableState : TreeState, ToolbarHost, EditorController {
    /** Opens the date picker in place of the keyboard, or closes it when it is open. */
    fun toggleCalendar()

    /** Shows the keyboard again in place of the open panel. */
    fun showKeyboard()

    /** Deletes the focused node from every list. */
    fun removeEverywhere()
}
