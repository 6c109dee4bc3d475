/*
 * Keeps an undo journal for a tree catalog. Each commit that the timeline emits is awaited, and
 * its before/after catalog diff is turned into one batch of inverse changes, which is stored in
 * commit-sequence order. undo() first waits until no release hold at or below the current timeline
 * position remains. It then applies the newest entry through the store and, on success, removes
 * that entry and moves focus through the sink. The running flag, the journal and both state flows
 * are shared by recording and undoing, and the undo-enabled state is recomputed after either one
 * changes them.
 */
package unnamed

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Records journal entries when the active tree catalog changes and applies reverse changes on undo.
 */
class UndoManager(
    private val store: UndoStore,
    private val timeline: Timeline,
    private val sink: UndoFocusSink,
    scope: ActivityStoreOwner,
    private val logger: MainThreadPoster,
) {
    /**
     * Backing flow for canUndoView; it is cleared when an undo starts and otherwise set only by
     * updateCanUndo.
     */
    @JvmField internal val _canUndo = MutableStateFlow(false)
    val canUndoView: StateFlow<Boolean> = _canUndo

    /**
     * Holds the last undo rejection; each one gets a fresh id, so two rejections with the same
     * reason still differ as values.
     */
    private val _pendingRejection = MutableStateFlow<UndoRejection?>(null)
    val pendingRejection: StateFlow<UndoRejection?> = _pendingRejection

    /**
     * Sorted by seq in ascending order, so the last element is always the next entry to undo.
     */
    @JvmField internal val journal = mutableListOf<JournalEntry>()
    /**
     * Guards undo against overlapping runs and keeps Undo disabled while a run is in flight.
     */
    @JvmField internal var running = false
    private var nextRejectionSeq = 0L
    /**
     * Unlimited capacity means a send never suspends; the init loop handles one release per
     * received sequence.
     */
    val releaseCommands = Channel<Long>(Channel.UNLIMITED)
    /**
     * Maps a commit sequence to its outstanding hold count; undo waits until no key is at or below
     * the captured position.
     */
    private val unreleased = MutableStateFlow<Map<Long, Int>>(emptyMap())

    init {
        // The store gets its back-reference before any timeline collection starts.
        store.owner = this
        // onEach runs recordHistory for one emission at a time, so a slow diff await delays the
        // recording of later commits.
        timeline.onEach { recordHistory(it) }.launchIn(scope)
        scope.launch {
            // This loop runs for the life of the scope, and receive suspends while the channel is
            // empty.
            while (true) {
                val seq = releaseCommands.receive()
                release(seq)
            }
        }
    }

    /** Moves focus to the place in the tree that the undone change touched. */
    fun applyUndoAction(id: UndoFocusId) {
        when (id) {
            UndoFocusId.None -> {}
            UndoFocusId.Root -> sink.reset()
            is NodeKey -> sink.selectNode(SelectNode(id.nodeId))
            is ParentNodeId -> {
                // If the node is missing or has no due date, 0L is passed as the date.
                val entry = store.catalog.value.findEntry(id.nodeId)
                sink.expandNode(ExpandNode(entry?.dueDate?.value ?: 0L, id.nodeId))
            }
        }
    }

    /** Drops one hold on [seq]; the entry disappears once its count reaches zero. */
    fun release(seq: Long) {
        // For example, {5:2} becomes {5:1} and then {} after two releases of 5; releasing a
        // sequence that is absent leaves the map unchanged.
        unreleased.update { map ->
            val count = (map[seq] ?: 0) - 1
            if (count > 0) map + (seq to count) else map - seq
        }
    }

    /** Waits for catalog work tied to recent edits, then applies the newest journal entry through the store. */
    suspend fun undo() {
        // A second call while a run is active returns at once instead of queuing.
        if (running) return
        // The position is captured before any suspension so that edits made meanwhile can be
        // detected later.
        val pos = timeline.position
        running = true
        _canUndo.value = false
        _pendingRejection.value = null
        try {
            // A StateFlow emits its current value first, so this returns at once when nothing
            // blocks; with pos 7 and holds {5:1, 9:1}, it waits only for 5.
            unreleased.map { holds -> holds.keys.none { it <= pos } }.first { it }
            // If the timeline moved during the wait, this run ends without applying anything, and
            // the finally block still resets state.
            if (pos != timeline.position) return
            val entry = journal.lastOrNull() ?: return
            val applyOutcome = store.applyChanges(entry.changes).await()
            // A move during the apply returns before the entry is popped, so the entry stays in
            // the journal with no focus change or log.
            if (pos != timeline.position) return
            when (applyOutcome) {
                is CommandApplied -> {
                    // The identity check avoids popping a different entry that recordHistory added
                    // during the await.
                    if (journal.lastOrNull() === entry) journal.removeLast()
                    applyUndoAction(entry.id)
                    logger.post(this, "Undo applied at journal sequence ${applyOutcome.seq}")
                }

                is CommandFailed -> {
                    // Pre-increment, so the first rejection id is 1.
                    val newId = ++nextRejectionSeq
                    _pendingRejection.value = UndoRejection(newId, applyOutcome.rejection)
                    logger.post(this, "Undo rejected: reason=${applyOutcome.rejection}")
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown unchanged, and the finally block still clears running.
            throw e
        } finally {
            // Runs on every exit, including the early returns, so Undo can become enabled again.
            finishUndoRun()
        }
    }

    private fun finishUndoRun() {
        running = false
        updateCanUndo()
    }

    /**
     * Converts the catalog diff of an applied store write into the inverse changes that undo it.
     * The entry is tagged with the applied commit's sequence so the journal stays ordered by store commits.
     */
    private suspend fun recordHistory(q: HistoryRequest) {
        // A null diff or a result that is not CommandApplied means nothing is recorded.
        val diff = q.commit.diff.await() ?: return
        val applied = q.commit.result.await() as? CommandApplied ?: return
        // An emission that no longer matches the timeline position is ignored.
        if (q.seq != timeline.position) return

        val action = diff.action
        if (action.name != timeline.name()) return

        val changes = mutableListOf<NamedValue>()

        /** Names of the trees other than main that exist before or after the change, sorted. */
        val deltaTreeNames: List<String> =
            (diff.before.keys + diff.after.keys).filter { it != "main" }.distinct().sorted()

        // Adds removals only for ids that exist after the change but not before, in ascending id
        // order.
        fun appendChanges(tree: String, before: CatalogSnapshot?, after: CatalogSnapshot?) {
            val old = before?.let { flatten(it) } ?: emptyList()
            val new = after?.let { flatten(it) } ?: emptyList()
            val oldIds = old.mapTo(mutableSetOf()) { it.node.id }
            for (f in new.filter { it.node.id !in oldIds }.sortedBy { it.node.id }) {
                changes.add(RemoveOperation(tree, f.node.id))
            }
        }

        // Removals for the non-main trees come before every main-tree change in the batch.
        for (name in deltaTreeNames) {
            appendChanges(name, diff.before[name], diff.after[name])
        }

        val mainOld = diff.before["main"]
        val mainNew = diff.after["main"]
        // A side that is missing is treated as an empty snapshot.
        if (mainOld != null || mainNew != null) {
            val oldSnapshot = mainOld ?: CatalogSnapshot.EMPTY
            val newSnapshot = mainNew ?: CatalogSnapshot.EMPTY
            val fOld = flatten(oldSnapshot)
            val fNew = flatten(newSnapshot)
            val mapOld = fOld.associateBy { it.node.id }
            val mapNew = fNew.associateBy { it.node.id }
            val createdIds = mapNew.keys - mapOld.keys
            // Deepest nodes come first, so a new child B under a new parent A is removed before A.
            for (f in fNew.filter { it.node.id in createdIds }.sortedByDescending { it.depth }) {
                changes.add(RemoveOperation("main", f.node.id))
            }
            // Shallowest nodes come first, so each recreated parent exists before its children are
            // recreated under their old parentId.
            for (f in fOld.filter { it.node.id !in mapNew }.sortedBy { it.depth }) {
                changes.add(CreateAction("main", f.node.id, f.node.parentId))
            }
            // Moves run after the recreations so that restored nodes can be placed back in order.
            appendMoves(changes, "main", oldSnapshot, newSnapshot)
            for (o in fOld) {
                val n = mapNew[o.node.id]?.node
                // For a deleted node, n is null, so every non-null old property is set again.
                if (n?.text != o.node.text) changes.add(SetTextCommand("main", o.node.id, o.node.text))
                if (n?.priority != o.node.priority) {
                    changes.add(SetPriorityCommand("main", o.node.id, o.node.priority))
                }
                if (n?.checked != o.node.checked) {
                    changes.add(SetCheckedCommand("main", o.node.id, o.node.checked))
                }
                // The old due date is scheduled again, or the node is unscheduled if it had none.
                if (n?.schedule?.dueDate != o.node.schedule.dueDate) {
                    o.node.schedule.dueDate?.let { changes.add(ScheduleOperation(it.value, "main", o.node.id)) }
                        ?: changes.add(UnscheduleOperation("main", o.node.id))
                }
                val schedule = o.node.schedule
                val newSchedule = n?.schedule ?: Schedule.EMPTY
                // The start and end boundaries of both schedules, deduplicated and sorted; the old
                // values are restored at each boundary where they differ.
                val keys = (schedule.entries + newSchedule.entries)
                    .flatMap { listOfNotNull(it.start, it.end) }
                    .distinct()
                    .sorted()
                for (key in keys) {
                    val values = schedule.valuesAt(key)
                    if (values != newSchedule.valuesAt(key)) {
                        changes.add(TimedValuesOperation("main", o.node.id, key, values))
                    }
                }
                val newMarks = n?.schedule?.completedDates ?: emptySet()
                // Dates that gained a completion mark get a PayloadUpdateOperation, and dates that
                // lost one get a CompleteKey, both in sorted order.
                for (key in (newMarks - o.node.schedule.completedDates).sorted()) {
                    changes.add(PayloadUpdateOperation("main", OccurrenceId(o.node.id, key.value)))
                }
                for (key in (o.node.schedule.completedDates - newMarks).sorted()) {
                    changes.add(CompleteKey("main", OccurrenceId(o.node.id, key.value)))
                }
            }
        }

        // This second pass over the other trees recreates deleted nodes, restores order and resets
        // checked state after the main-tree changes.
        for (name in deltaTreeNames) {
            val old = diff.before[name] ?: CatalogSnapshot.EMPTY
            val new = diff.after[name] ?: CatalogSnapshot.EMPTY
            val fOld = flatten(old)
            val fNew = flatten(new)
            val newIds = fNew.mapTo(mutableSetOf()) { it.node.id }
            for (f in fOld.filter { it.node.id !in newIds }.sortedBy { it.depth }) {
                changes.add(CreateAction(name, f.node.id, f.node.parentId))
            }
            appendMoves(changes, name, old, new)
            val orderNew = fNew.associateBy { it.node.id }
            for (o in fOld.map { it.node }) {
                val order = orderNew[o.id]?.node
                // Deleted nodes always get their old children state back.
                if (order == null || order.checked != o.checked) changes.add(SetCheckedCommand(name, o.id, o.checked))
            }
        }
        // A change with no differences adds no journal entry.
        if (changes.isEmpty()) return
        // All inverse changes go into one batch, so a single undo reverts every tree together.
        val inverse = BatchOperation("main", changes.toList())
        // Undoing a create focuses the parent, or the root when there is no parent; undoing a
        // remove selects the restored node.
        val focusUndoId = when (action) {
            is CreateAction -> action.parentId?.let { ParentNodeId(it) } ?: UndoFocusId.Root
            is RemoveOperation -> NodeKey(action.nodeId)
            else -> UndoFocusId.None
        }
        journal.add(
            JournalEntry(
                seq = applied.seq,
                changes = inverse,
                id = focusUndoId,
            ),
        )
        // Sorting keeps the last entry at the highest commit seq whatever order the entries were
        // recorded in.
        if (journal.size > 1) {
            journal.sortBy { it.seq }
        }
        // New history clears any earlier rejection.
        _pendingRejection.value = null
        updateCanUndo()
        logger.post(this, "History recorded ${action::class.simpleName}")
    }

    /** Enables Undo only when the journal has entries and no undo is in flight. */
    private fun updateCanUndo() {
        _canUndo.value = journal.isNotEmpty() && !running
    }

    private companion object {
        /** Restores the former order of the children under every parent whose child list changed. */
        fun appendMoves(changes: MutableList<NamedValue>, tree: String, before: CatalogSnapshot, after: CatalogSnapshot) {
            // Each parent id, with null for the top level, maps to its ordered child ids.
            val oldChildren = buildMap<String?, List<String>> { indexChildren(this, before.items, null) }
            val newChildren = buildMap<String?, List<String>> { indexChildren(this, after.items, null) }
            for ((parentId, childIds) in oldChildren) {
                // For a changed list, each old child is moved after its former predecessor;
                // [a,b,c] to [b,a,c] gives moves a→after null, b→after a, c→after b.
                if (childIds != newChildren[parentId]) {
                    childIds.forEachIndexed { index, childId ->
                        changes.add(MoveCommand(tree, childId, parentId, childIds.getOrNull(index - 1)))
                    }
                }
            }
        }

        /**
         * A pre-order depth-first walk in which top-level items have depth 0.
         */
        fun flatten(snapshot: CatalogSnapshot): List<FlatNode> {
            val out = mutableListOf<FlatNode>()

            fun walk(nodes: List<TreeNode>, depth: Int) {
                for (n in nodes) {
                    out.add(FlatNode(n, depth))
                    walk(n.children(), depth + 1)
                }
            }

            walk(snapshot.items, 0)
            return out
        }

        /**
         * Every node, leaves included, gets an entry, and a leaf maps to an empty list.
         */
        fun indexChildren(index: MutableMap<String?, List<String>>, nodes: List<TreeNode>, parentId: String?) {
            index.put(parentId, nodes.map { it.id })
            for (node in nodes) indexChildren(index, node.children(), node.id)
        }
    }
}
