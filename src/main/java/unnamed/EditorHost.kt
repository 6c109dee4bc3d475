package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * What the editor's states act through: commands go to the storage session and onto the undo
 * timeline; the focus, the keyboard panel, the completed nodes' visibility, list editing and the
 * selected list go to the presenter's inputs; a line's events are logged.
 */
class EditorHost(
    override val activityOwner: CoroutineScope,
    override val logger: MainThreadPoster,
    override val clock: TimeSource,
    override val selection: TextSelectionCache,
    override val focusTracker: ViewStateHolder,
    override val panel: SheetSlot,
    private val storage: StorageSession,
    private val timeline: Timeline,
    private val undo: UndoManager,
    private val focusController: FocusController,
    private val keyboardPanel: KeyboardPanelFlow,
    private val completed: SyncStatusFlow,
    private val settings: SettingsSource,
    private val filters: SelectionSource,
    private val pages: ViewStateHolder,
    private val repository: EditorRepository,
    private val month: MonthState,
) : TextInputHost {
    override val pendingWork: StorageSession
        get() = storage

    override val events = EventSink { event -> logger.log(this, "line event: $event") }

    override fun execute(command: NamedValue) {
        enqueue(command)
    }

    override suspend fun apply(command: NamedValue): Any? = enqueue(command).result.await()

    private fun enqueue(command: NamedValue): CommitHandle =
        storage.enqueueCommand(command, CompletableDeferred()).also(timeline::record)

    override fun focus(line: FocusedLine) = focusController.focus(line)

    override fun showPanel(panel: KeyboardPanelState?) = keyboardPanel.show(panel)

    override fun showCompleted(show: Boolean) = completed.show(show)

    override fun showMonth(month: CalendarMonth) = this.month.show(month)

    override fun editFilter(edit: Boolean) = settings.editFilter(edit)

    /** The list's page, where there is one, is selected too, so its tree is the one shown. */
    override fun selectFilter(id: String) {
        activityOwner.launch { filters.select(id) }
        if (pages.getSelection().all.any { (it as IdentifiedItem).id == id }) pages.selectById(id)
    }

    override fun addFilter() {
        activityOwner.launch { selectFilter(repository.addFilter()) }
    }

    override fun moveFilter(from: Int, to: Int) {
        activityOwner.launch { repository.moveFilter(from, to) }
    }

    override fun undo() {
        activityOwner.launch { undo.undo() }
    }
}
