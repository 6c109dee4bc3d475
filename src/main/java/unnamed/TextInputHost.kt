package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * What the editor's states act through: the storage commands, the focused line, the panel open in
 * place of the keyboard, and the screen's choices of list and of completed nodes; for the TextInput
 * state also the activity's scope, the pending text edits and the filters sheet.
 */
interface TextInputHost {
    /** The activity's scope, where the TextInput state's tasks run. */
    val activityOwner: CoroutineScope

    val logger: MainThreadPoster

    val clock: TimeSource

    /** The focused line's text edits that the storage session has not applied yet. */
    val selection: TextSelectionCache

    /** The storage session, whose pending commands a panel change waits for. */
    val pendingWork: StorageSession

    /** The activity's focused view. */
    val focusTracker: ViewStateHolder

    /** The filters sheet's layout. */
    val panel: SheetSlot

    /** Where the TextInput state hands its line's events. */
    val events: EventSink

    /** Hands [command] to the storage session, which applies it to its tree. */
    fun execute(command: NamedValue)

    /** As [execute], then waits for the session's answer: CommandApplied, or CommandFailed when refused. */
    suspend fun apply(command: NamedValue): Any?

    /** Moves the cursor to [line]; a line without an id drops the focus. */
    fun focus(line: FocusedLine)

    /** Opens [panel] in place of the keyboard; null shows the keyboard again. */
    fun showPanel(panel: KeyboardPanelState?)

    /** Shows completed nodes in the lists when [show], else hides them. */
    fun showCompleted(show: Boolean)

    /** Shows [month] in the calendar list. */
    fun showMonth(month: CalendarMonth)

    /** Opens the editor of the selected list when [edit], else closes it. */
    fun editFilter(edit: Boolean)

    /** Adds a list and shows it. */
    fun addFilter()

    /** Shows the list [id]. */
    fun selectFilter(id: String)

    /** Moves the list at [from] to [to] in the lists' order. */
    fun moveFilter(from: Int, to: Int)

    /** Reverts the latest change. */
    fun undo()
}
