/*
 * Presents a text-input panel over a tree of items. Construction derives the panel title, a task
 * launcher, the catalog entry for the current navigation item and a cache key. After that, each
 * user event becomes a task enqueued on that launcher or a job launched on the host's activity
 * owner. Typed text goes through onTextChanged into updateCachedText, which records a pending edit
 * in the host's TextSelectionCache under its lock and then starts an UpdateJob. The suspend panel
 * methods branch on the host's SheetSlot value, and an input id of "calendar" turns off initial
 * loading, sibling navigation and text handling.
 */
package unnamed

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ActionableState members not written here are forwarded to a TextInputActions built from the same
 * host, repository, navigation state and input.
 */
class TextInputPresenter(
    private val host: TextInputHost,
    private val input: FilterItem,
    private val items: List<TreeNodeItem>,
    navState: NavState,
    private val repository: CatalogSnapshot,
    allowEdit: Boolean,
    eventSink: EventSink,
) : TreeReadOnlyState, ActionableState by TextInputActions(host, repository, navState, input) {

    private val navState: NavState
    private val snapshot: List<TreeNodeItem>
    private val allowEdit = allowEdit
    /**
     * Catalog entry for the navigation item that is current at construction, or null when the
     * repository has none. It is never reloaded, and openPreviousSibling does nothing while it or
     * its parentId is null.
     */
    private val cachedEntry: CatalogEntry?
    private val eventSink: EventSink
    /**
     * Key for this panel's entry in the host's TextSelectionCache, built from the current item's
     * entry id and key, the input id and the host clock's start time. Text events are ignored
     * while the cache does not track this key.
     */
    private val cacheKey: TreeCacheKey
    override val title: PanelTitle
    private val launcher: TreeLauncher

    init {
        val activityOwner = host.activityOwner
        val logger = host.logger
        this.launcher = TreeLauncher(activityOwner, logger)
        val label = input.label
        val labelRes = input.color
        this.title = PanelTitle(labelRes, label)
        this.navState = navState
        val current = navState.current
        this.eventSink = eventSink
        this.snapshot = items
        val catalogEntry = repository.findEntry(current.id)
        this.cachedEntry = catalogEntry
        val section = current.entryId()
        val key = current.key
        val kind = input.id
        InputValidator.validate(kind)
        val startTime = host.clock.startTime
        this.cacheKey = TreeCacheKey(section, key, kind, startTime)
    }

    override fun getNavState(): NavState {
        return this.navState
    }

    override fun selectItem(item: TreeNodeItem) {
        val uiHost = this.host
        val allowEdit = this.allowEdit
        val input = this.input
        val selectItemTask = SelectItemTask(allowEdit, this, input, uiHost, item, null)
        launcher.enqueue(selectItemTask)
    }

    override fun getSnapshot(): kotlin.collections.List<TreeNodeItem> {
        return this.snapshot
    }

    override fun dispatchEvent(event: TreeEvent) {
        this.eventSink.send(event)
        return
    }

    // Waits for pending work, releases focus and dismisses whatever panel is showing.
    suspend fun closePanel() {
        val host = this.host
        awaitIdle(host.pendingWork)
        host.focusTracker.release()
        // The cast throws if the host panel is not a SheetSlot; every variant except NoPanel is
        // dismissed.
        when (val value = (host.panel as SheetSlot).value) {
            is FullPanel -> value.panel.dismiss()
            is NoPanel -> {}
            is CompactPanel -> value.panel.dismiss()
            is FloatingPanel -> value.panel.dismiss()
            is PeekPanel -> value.panel.dismiss()
        }
    }

    override fun launchInitialLoad() {
        val kind = input.id
        val isCalendar = kind == "calendar"
        if (isCalendar) {
            return
        }
        val activityOwner = this.host.activityOwner
        activityOwner.launch(block = InitialLoadJob(this, null, 1))
    }

    /**
     * Enqueues a SubmitQueryTask for the closest earlier item one level shallower than the current
     * one, passing the cached entry's parentId. For example, with the current item at position 5
     * and depth 2, and items 4 and 3 at depths 2 and 1, item 3 is chosen. Nothing happens for
     * calendar inputs, when there is no parent id, or when no such item exists.
     */
    fun openPreviousSibling() {
        val kind = input.id
        val isCalendar = kind == "calendar"
        if (isCalendar) {
            return
        }
        val cachedEntry = this.cachedEntry
        if (cachedEntry == null) {
            return
        }
        val reference = cachedEntry.parentId
        if (reference == null) {
            return
        }
        val navState = this.navState
        val currentIndex = navState.current.depth()
        // Walks back to the nearest earlier item one level above the current one.
        for (i in navState.current.position - 1 downTo 0) {
            val item = this.items.get(i)
            if (item.depth() == currentIndex - 1) {
                val uiHost = host
                val repository = this.repository
                val submitQueryTask = SubmitQueryTask(uiHost, this, repository, reference, item, null)
                launcher.enqueue(submitQueryTask)
                return
            }
        }
    }

    override fun launchRefresh() {
        val activityOwner = this.host.activityOwner
        activityOwner.launch(block = RefreshJob(this, null, 3))
    }

    override fun handleAction(action: InputAction) {
        val activityOwner = this.host.activityOwner
        val navState = this.navState
        val launcher = this.launcher
        // Dispatches on the action's ordinal. 0 and 1 go to the earlier shallower or same-level
        // item, 2 launches InitialLoadJob with kind 0, and 3, 5 and 8 launch RefreshJob with kinds
        // 0, 1 and 2. 4 enqueues a TextChangeTask, 6 does nothing, 7 enqueues HostActionTask 13,
        // and any other ordinal throws NoWhenBranchMatchedException.
        when (action.ordinal) {
            0 -> {
                openPreviousSibling()
            }
            1 -> {
                if (input.id == "calendar") {
                    return
                }
                val depth = navState.current.depth()
                // Walks back to the nearest earlier item on the same level.
                for (i in navState.current.position - 1 downTo 0) {
                    val item = items.get(i)
                    // The first match is enqueued and the scan stops; if no earlier item has the
                    // same depth, nothing is enqueued.
                    if (item.depth() == depth) {
                        launcher.enqueue(SelectSiblingTask(this, i, items, depth, host, item, null))
                        return
                    }
                }
            }
            2 -> {
                activityOwner.launch(block = InitialLoadJob(this, null, 0))
            }
            3 -> {
                activityOwner.launch(block = RefreshJob(this, null, 0))
            }
            4 -> {
                // A TextChangeTask is only enqueued while the current depth is below 10, the same
                // limit onTextChanged applies.
                if (navState.current.depth() < 10) {
                    launcher.enqueue(TextChangeTask(host, this, null, 3))
                }
            }
            5 -> {
                activityOwner.launch(block = RefreshJob(this, null, 1))
            }
            6 -> {
            }
            7 -> {
                launcher.enqueue(HostActionTask(host, null, 13))
            }
            8 -> {
                activityOwner.launch(block = RefreshJob(this, null, 2))
            }
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    override fun onPositionSelected(position: Int) {
        val navState = this.navState
        val currentPosition = navState.current.selectedIndex()
        // Selecting the index that is already selected is a no-op, so repeated position callbacks
        // do not enqueue duplicate FocusLineTasks.
        val isSelected = currentPosition == position
        if (isSelected) {
            return
        }
        val uiHost = this.host
        val asyncTask = FocusLineTask(uiHost, this, position, null, 24)
        val launcher = this.launcher
        launcher.enqueue(asyncTask)
    }

    override fun onItemTapped(item: TreeNodeItem) {
        val uiHost = this.host
        val itemTapTask = ItemTapTask(item, input, uiHost, null, 1)
        launcher.enqueue(itemTapTask)
    }

    override fun submitText(text: String) {
        val uiHost = this.host
        val submitTextInputTask = SubmitTextInputTask(input, uiHost, this, text, null)
        launcher.enqueue(submitTextInputTask)
        return
    }

    override fun submitQuery(query: String) {
        val uiHost = this.host
        val submitQueryTask = SubmitQueryTask(input, repository, query, uiHost, this, null)
        launcher.enqueue(submitQueryTask)
        return
    }

    override fun onItemChanged(item: TreeNodeItem) {
        val navState = this.navState
        val key = navState.current.key
        val itemKey = item.key
        val isEqual = key == itemKey
        if (isEqual) {
            return
        }
        val uiHost = this.host
        val asyncTask = FocusLineTask(uiHost, item, null, 23)
        val launcher = this.launcher
        launcher.enqueue(asyncTask)
        return
    }

    /**
     * Acts only when the current item is a TreeGroupNode with no children and a previous
     * navigation state exists. In that case it enqueues a SubmitTextInputTask with that previous
     * state.
     */
    fun ensureItemSelected() {
        val current = this.navState.current
        if (current.item !is TreeGroupNode) {
            return
        }
        val isEmpty = current.item.children.isEmpty()
        if (!isEmpty) {
            return
        }
        val previous = this.navState.previous
        if (previous == null) {
            return
        }
        val uiHost = this.host
        val submitTextInputTask = SubmitTextInputTask(this.repository, current, uiHost, previous, null)
        launcher.enqueue(submitTextInputTask)
        return
    }

    /**
     * The order matters. Untracked keys and calendar inputs exit before any edit is cached, and
     * the text is cached before any navigation. Empty text, such as after deleting the last
     * character, calls openPreviousSibling instead of enqueuing a TextChangeTask.
     */
    override fun onTextChanged(text: String) {
        val host = host
        val selection = host.selection as TextSelectionCache
        val key = cacheKey
        val isTracked = selection.isTracked(key)
        if (!isTracked) {
            return
        }
        val calendar = input.id
        val isCalendar = calendar == "calendar"
        if (isCalendar) {
            return
        }
        updateCachedText(text)
        val restore = text.length <= 0
        if (restore) {
            openPreviousSibling()
            return
        }
        val row = navState.current.depth()
        val shouldExpand = row < 10
        if (shouldExpand) {
            val childTask = TextChangeTask(host, this, null, 3)
            launcher.enqueue(childTask)
        }
        return
    }

    /**
     * The comparison uses the pending edit's text when one exists and the catalog entry's text
     * otherwise. For example, with entry text "ab" and no pending edit, "ab" returns without
     * changes. "abc" raises the revision, say from 4 to 5, stores a TreeSelectionEntry with
     * revision 5 and queues a SetTextCommand.
     */
    override fun updateCachedText(text: String) {
        val newText = text
        val selection = this.host.selection as TextSelectionCache
        val key = this.cacheKey
        val storeDataE: TreeSelectionEntry
        val request: UpdateRequest
        // Returning inside the block exits the method and releases the lock, so every path that
        // gets past the block has assigned both the entry and the request.
        synchronized(selection.lock) {
            val isTracked = selection.isTracked(key)
            if (!isTracked) {
                return
            }
            val catalog = selection.catalog.value
            val entry = catalog.findEntry(key.entryId)
            if (entry == null) {
                return
            }
            val cache = selection.pendingEdits
            val resourceKey = TreeKey(key.entryId)
            val storeViewModel = cache[resourceKey]
            var currentText = storeViewModel?.text
            if (currentText == null) {
                currentText = entry.text
            }
            if (currentText == newText) {
                return
            }
            selection.revision += 1
            storeDataE = TreeSelectionEntry(selection.revision, newText)
            val key2 = TreeKey(key.entryId)
            cache.put(key2, storeDataE)
            val dataUpdate = SetTextCommand(key.kind, key.entryId, newText)
            request = selection.updates.create(dataUpdate)
            selection.notifyChanged()
        }
        // UpdateJob is launched only after the lock is released, with the same request and entry
        // stored above.
        selection.scope.launch(block = UpdateJob(request, selection, key, storeDataE, null, 5))
    }

    override fun onClear() {
    }

    // Waits for pending work where needed, then hides or shrinks the panel.
    suspend fun collapsePanel() {
        val pendingWork = host.pendingWork
        val navState = this.navState
        // The cast throws if the host panel is not a SheetSlot.
        when (val value = (host.panel as SheetSlot).value) {
            is FullPanel -> value.panel.restore()
            is NoPanel -> {}
            is CompactPanel -> {
                // Compact and floating panels wait for pending work. They then become hidden when
                // the current item has no children, and compact otherwise.
                awaitIdle(pendingWork)
                val panel = value.panel
                if (navState.current.children().isEmpty()) {
                    panel.state.update { panel.hidden }
                } else {
                    panel.state.update { panel.compact }
                }
            }
            is FloatingPanel -> {
                awaitIdle(pendingWork)
                val panel = value.panel
                if (navState.current.children().isEmpty()) {
                    panel.state.update { panel.hidden }
                } else {
                    panel.state.update { panel.compact }
                }
            }
            is PeekPanel -> {
                // Peek panels do not wait: with no children they are hidden, otherwise they are
                // restored.
                if (navState.current.children().isEmpty()) {
                    val panel = value.panel
                    panel.state.update { panel.hidden }
                } else {
                    value.panel.restore()
                }
            }
        }
    }

    // Waits for pending work where needed, then moves the panel to its expanded state.
    suspend fun expandPanel() {
        val pendingWork = host.pendingWork
        // Compact panels are restored without waiting and NoPanel is left unchanged; the other
        // three wait for pending work before expanding.
        when (val value = (host.panel as SheetSlot).value) {
            is NoPanel -> {}
            is CompactPanel -> value.panel.restore()
            is FloatingPanel -> {
                awaitIdle(pendingWork)
                val panel = value.panel
                panel.state.update { panel.expanded }
            }
            is FullPanel -> {
                awaitIdle(pendingWork)
                val panel = value.panel
                panel.state.update { panel.expanded }
            }
            is PeekPanel -> {
                awaitIdle(pendingWork)
                val panel = value.panel
                panel.state.update { panel.expanded }
            }
        }
    }

    override fun toString(): String {
        return "TextInput"
    }
}
