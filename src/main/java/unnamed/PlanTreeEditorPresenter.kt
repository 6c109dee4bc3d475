/*
 * Turns many input streams into a single stream of editor states. At construction each source is
 * wrapped in an OnEachFlow bound to this presenter; the wrapped sources are combined and launched
 * in scope, beside three smaller focus and keyboard-panel pipelines. onChanges chooses a panel and
 * mode, awaits an async focus lookup, and builds the new state. It stores that state in
 * currentPlanTree and emits it to stateStore, which collect exposes. toTab gives each filter tab a
 * freshly computed counter.
 */
package unnamed

class PlanTreeEditorPresenter(
    override val repository: PlanRepository,
    treeSource: TreeSource,
    val filterRepository: ViewStateHolder,
    val viewState: InputPanel,
    val editFilterState: EditFilterPanel,
    val textInputState: InputPanel,
    val calendarState: SelectorPanel,
    val filtersSelectorState: SelectorPanel,
    val repeatingSettingsState: RepeatingSettingsPanel,
    val dispatcher: DispatcherProvider,
    selectionSource: SelectionSource,
    settingsSource: SettingsSource,
    focusSource: FocusController,
    val focusController: FocusController,
    actionsSource: ActionsSource,
    treeUpdates: TreeUpdatesFlow,
    preferences: PreferencesFlow,
    syncStatus: SyncStatusFlow,
    keyboardPanel: KeyboardPanelFlow,
    @JvmField val logger: MainThreadPoster,
    scope: EditorScope,
    val coroutineScope: WorkScope,
    val calendarModel: CalendarModel,
    val editorState: TreeSelection,
) : TreeViewModelFactory {

    val actionsFlow: StateHolder = actionsSource.actions
    /**
     * onChanges emits every new state here, and collect reads from it.
     */
    val stateStore: StateStream = Coroutines.sharedStream(0, 6, null)
    /**
     * The last emitted state; onChanges compares its type with the keyboard panel to derive the
     * toggle flags.
     */
    var currentPlanTree: TreeState = EmptyTreeStateHolder.empty

    init {
        val nodes = treeSource.nodes as NodesStream
        val onNodes = OnEachFlow(nodes, PresenterFlowAction(this, null, 1), 2)
        val selection = selectionSource.state as StateHolder
        val onSelection = OnEachFlow(selection, PresenterStateAction(this, null, 2), 2)
        val settings = settingsSource.state as StateHolder
        val onSettings = OnEachFlow(settings, PresenterStateAction(this, null, 3), 2)
        val focus = focusSource.focusState as StateHolder
        val onFocus = OnEachFlow(focus, PresenterFlowAction(this, null, 2), 2)
        val equivalence = EquivalenceCheck(8)
        val distinctTree = DistinctFlow(treeUpdates, equivalence)
        val onTreeUpdates = OnEachFlow(distinctTree, PresenterStateAction(this, null, 4), 2)
        val onKeyboardPanel = OnEachFlow(keyboardPanel, PresenterStateAction(this, null, 5), 2)
        val updates = actionsSource.updates
        val onUpdates = OnEachFlow(updates, PresenterStateAction(this, null, 6), 2)
        val onSyncStatus = OnEachFlow(syncStatus, PresenterStateAction(this, null, 7), 2)
        val onPreferences = OnEachFlow(preferences, PresenterStateAction(this, null, 0), 2)
        val filterChanges = Coroutines.distinctChanges(MappedFlow(filterRepository, 9))
        val onFilterChanges = PresenterStateAction(this, null, 1)
        val flows = arrayOf<DataFlow>(
            onNodes, onSelection, onSettings, onFocus, onTreeUpdates, onKeyboardPanel,
            onUpdates, onSyncStatus, onPreferences, OnEachFlow(filterChanges, onFilterChanges, 2),
        )
        // Every pipeline is launched in scope during construction, so it runs for as long as that
        // scope does.
        FlowLaunch.launchIn(CombinedFlow(6, flows, this), scope)
        val focusMapped = MappedFlow(focus, 10)
        val combineAction = PanelCombineAction(3, null)
        FlowLaunch.launchIn(PairedFlow(focusMapped, keyboardPanel, combineAction, 0), scope)
        val focusChanges = Coroutines.distinctChanges(MappedFlow(focus, 8))
        val focusAction = ScopedAction(this, null, 25)
        FlowLaunch.launchIn(OnEachFlow(focusChanges, focusAction, 2), scope)
        val keyboardAction = PresenterFlowAction(this, null, 0)
        FlowLaunch.launchIn(OnEachFlow(keyboardPanel, keyboardAction, 2), scope)
    }

    /**
     * Logs the inputs, picks the panel, runs the lookup, then either skips the update or emits a
     * new state.
     */
    suspend fun onChanges(
        tree: CatalogSnapshot,
        filters: List<FilterItem>,
        currentFilter: FilterItem,
        filterEdit: Boolean,
        focused: FocusedLine,
        focusedLineIsVisible: Boolean,
        includeCompleted: Boolean,
        keyboardPanelState: KeyboardPanelState,
        expanded: Boolean,
    ) {
        val size = tree.items.size
        val id = focused.getId()
        logger.log(
            this,
            "onChanges: {\ntreeState = { nodes = " + size + " }\nfilters = " + filters + "\ncurrentFilter = " + currentFilter +
                "\nfilterEdit = " + filterEdit + "\nfocusedId= " + id + "\nfocusedLineIsVisible = " + focusedLineIsVisible +
                "\nkeyboardPanelState = " + keyboardPanelState + "\n}"
        )
        // today and calendar are special; every other filter id counts as regular for the lookup.
        val isRegularFilter = currentFilter.filterId() != "today" && currentFilter.filterId() != "calendar"
        // Priority order: filter editing first, then View when no line is focused, then the
        // calendar, filters or repeating panel, and text input otherwise.
        val choice = if (filterEdit) {
            PanelChoice(editFilterState, EditorMode.EditFilter)
        } else if (focused.getId() == null) {
            PanelChoice(viewState, EditorMode.View)
        } else if (keyboardPanelState is CalendarPanel) {
            PanelChoice(calendarState, EditorMode.Calendar)
        } else if (keyboardPanelState is FiltersPanel) {
            PanelChoice(filtersSelectorState, EditorMode.FiltersSelector)
        } else if (keyboardPanelState is RepeatingPanel) {
            PanelChoice(repeatingSettingsState, EditorMode.RepeatingSettings)
        } else {
            PanelChoice(textInputState, EditorMode.TextInput)
        }
        val panel = choice.panel as EditorPanel
        val mode = choice.mode as EditorMode
        // Each flag tells whether the shown tree state and the open keyboard panel disagree
        val calendarToggled = if (focused.getId() != null) {
            val shown = currentPlanTree is FilterScreenState
            shown && keyboardPanelState !is CalendarPanel || !shown && keyboardPanelState is CalendarPanel
        } else {
            false
        }
        val filtersToggled = if (focused.getId() != null) {
            val shown = currentPlanTree is FilterChipsScreenState
            shown && keyboardPanelState !is FiltersPanel || !shown && keyboardPanelState is FiltersPanel
        } else {
            false
        }
        val repeatingToggled = if (focused.getId() != null) {
            val shown = currentPlanTree is DaySelectionScreenState
            shown && keyboardPanelState !is RepeatingPanel || !shown && keyboardPanelState is RepeatingPanel
        } else {
            false
        }
        val lookup = FocusLookupAction(
            calendarToggled, filtersToggled, repeatingToggled, this, tree, includeCompleted, currentFilter,
            focused, focusedLineIsVisible, isRegularFilter, mode, filterEdit, expanded, null
        )
        // The lookup runs as an async job in coroutineScope and is awaited, so onChanges suspends
        // until it ends.
        val pending = Coroutines.startAsync(coroutineScope, null, lookup, 3)
        val result = pending.await() as FocusLookupResult
        // In the calendar filter, a focused line that the lookup no longer finds drops focus, and
        // nothing is emitted.
        if (currentFilter.filterId() == "calendar" && focused.getId() != null && result.focusedEntry == null) {
            focusController.dropFocus()
            return
        }
        // If the focused key differs from the key of the entry found, the update is skipped and
        // logged as an early focus update.
        if (focused.getId() != null) {
            val key = focused.getKey()
            val entry = result.focusedEntry
            if (key != (if (entry != null) entry.line.getKey() else null)) {
                logger.log(this, "Early focus update")
                return
            }
        }
        val lines = result.lines
        val entry = result.focusedEntry
        val tabs = filters.map { toTab(it, includeCompleted) }
        val state = panel.buildState(
            tree, lines, entry, tabs, toTab(currentFilter, includeCompleted), result.extras, expanded, includeCompleted
        )
        logger.log(this, "update plantree editor state")
        // Set before emitting, so the next onChanges call compares against this state.
        currentPlanTree = state
        stateStore.emit(state)
    }

    /**
     * Copies the filter with a recomputed count. Calendar uses scheduled plus pending; any other
     * filter takes its matching filterRepository entry, or 0 when there is none. The done count is
     * added only for today or when includeCompleted is true: open 3 and done 2 gives 3 for a
     * regular filter and 5 for today.
     */
    fun toTab(filter: FilterItem, includeCompleted: Boolean): FilterItem {
        val title = filter.getTitle()
        val subtitle = filter.subtitle()
        val order = filter.order()
        val filterId = filter.filterId()
        val isDefault = filter.isDefault()
        val isEditable = filter.isEditable()
        val count: Int
        if (filter.filterId() != "calendar") {
            val match = filterRepository.current().entries
                .firstOrNull { (it as FilterEntry).getId() == filter.filterId() } as FilterEntry?
            val value = match?.getValue()
            count = if (match != null && value != null) {
                val open = value.openCount
                if (!includeCompleted && filter.filterId() != "today") open else value.doneCount + open
            } else {
                0
            }
        } else {
            val counters = calendarModel.stateFlow.value as CalendarCounters
            count = counters.scheduledCount + counters.pendingCount
        }
        return FilterItem(title, subtitle, order, filterId, isDefault, isEditable, count)
    }

    /**
     * The Nothing return type means this never returns normally; it can only end by throwing.
     */
    override suspend fun collect(collector: TreeStateCollector): Nothing {
        stateStore.collect(collector)
    }

    override fun selection(): TreeSelection = editorState

    override fun actions(): ReadableState = actionsFlow
}
